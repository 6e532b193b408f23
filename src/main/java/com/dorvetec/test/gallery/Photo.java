package com.dorvetec.test.gallery;

/**
 * One image of the device. selected is 1 while the photo is picked, else 0.
 */
public class Photo {
    public long id;
    public String path;
    public int selected;

    public Photo(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
