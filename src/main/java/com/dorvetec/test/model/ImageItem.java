package com.dorvetec.test.model;

/**
 * An image slot of a template: the image shown and cropped from (path), the size the template
 * wants and the file the crop is written to (cropPath).
 */
public class ImageItem {
    public String path;
    public String width;
    public String height;
    public String cropPath;

    public ImageItem(String path, String width, String height, String cropPath) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.cropPath = cropPath;
    }
}
