/*
 * Holds one media store image as a content uri string, with its folder name and thumbnail path. As
 * a folder entry it also keeps that folder's images in mImages, and select tells whether the user
 * has picked it.
 */
package co.talrotro.easygifmaker.Model;

import java.util.ArrayList;

/**
 * One image of the media store; as a folder entry, mImages holds the folder's images.
 */
public class Image {
    /**
     * GifEditingActivity opens the image by passing this string to Uri.parse; the tests read the
     * id from its last segment.
     */
    String uri;
    String folderName;
    String thumbPath;
    String id;
    ArrayList<Image> mImages;
    /**
     * False on a new Image until setSelect is called.
     */
    boolean select;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<Image> getmImages() {
        return mImages;
    }

    public void setmImages(ArrayList<Image> mImages) {
        this.mImages = mImages;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
