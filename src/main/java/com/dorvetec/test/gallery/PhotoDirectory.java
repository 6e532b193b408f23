package com.dorvetec.test.gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * An album: the images of one folder (bucket), newest first.
 */
public class PhotoDirectory {
    private final String id;
    private final String name;
    private final List<Photo> photos = new ArrayList<>();

    public PhotoDirectory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public List<String> getImagePaths() {
        List<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    /** The newest image's path, or null for an empty album. */
    public String getCoverPath() {
        return photos.isEmpty() ? null : photos.get(0).getPath();
    }
}
