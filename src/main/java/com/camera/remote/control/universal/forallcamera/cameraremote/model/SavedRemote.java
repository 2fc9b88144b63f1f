/*
 * Plain mutable record with no validation; every field is a string, and only category has a
 * default.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.model;

/**
 * A remote saved as a file in filesDir/Favourites. An empty category opens no remote screen.
 */
public class SavedRemote {

    /**
     * Starts empty rather than null, so reading it before setCategory gives an empty string.
     */
    private String category = "";
    /**
     * Null until set; the saved-remote list shows no icon for a null image name.
     */
    private String imageName;
    private String index;
    private String name;
    private String file;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
