/*
 * Holds a single URL string, the innermost level under Images.
 */
package co.talrotro.easygifmaker.Model;

public class Fixed_height_still {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
