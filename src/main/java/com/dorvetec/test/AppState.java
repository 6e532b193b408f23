package com.dorvetec.test;

import android.app.Application;

import com.dorvetec.test.export.ExportListener;
import com.dorvetec.test.gallery.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the photos picked in ImagePickerActivity and the listener that the photo
 * export reports to.
 */
public class AppState extends Application {
    private static AppState instance;

    public final List<Photo> pickedImages = new ArrayList<>();
    private ExportListener exportListener;

    public static AppState getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public List<Photo> getSelectedImages() {
        return pickedImages;
    }

    public void addPhoto(Photo photo) {
        pickedImages.add(photo);
    }

    public void removePhoto(Photo photo) {
        pickedImages.remove(photo);
    }

    public ExportListener getExportListener() {
        return exportListener;
    }

    public void setExportListener(ExportListener exportListener) {
        this.exportListener = exportListener;
    }

    /** Clears the selection once an export is done. */
    public void reset() {
        pickedImages.clear();
    }
}
