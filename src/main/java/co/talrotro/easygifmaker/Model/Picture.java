/*
 * Holds one path string, which PictureAdapter passes to Glide as a file path or as a uri string.
 */
package co.talrotro.easygifmaker.Model;

/**
 * One file of the storage folder.
 */
public class Picture {
    String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
