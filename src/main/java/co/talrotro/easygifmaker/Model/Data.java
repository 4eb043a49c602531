/*
 * Holds one entry's Images object inside a Response list.
 */
package co.talrotro.easygifmaker.Model;

public class Data {
    Images images;

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }
}
