/*
 * Builds the gallery's album list off the main thread. loadDirectories starts a plain thread that
 * runs query against the external image provider, then posts the finished list through a
 * main-looper Handler so the listener can touch views. query walks the rows newest first, skips
 * GIFs unless they are asked for, and files each photo under the PhotoDirectory for its bucket id,
 * creating that album the first time the bucket appears. Calls share no state: each call makes its
 * own thread, handler and map.
 */
package com.dorvetec.test.utils;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.dorvetec.test.gallery.Photo;
import com.dorvetec.test.gallery.PhotoDirectory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from MediaStore on a worker thread and groups them into albums (one
 * per bucket, newest first); the result is handed back on the main thread.
 */
public class MediaLoader {

    /** Told once with the albums that were found. */
    public interface MediaLoadListener {
        /**
         * Runs on the main thread. The list is empty when no image matches or the provider returns
         * no cursor.
         */
        void onResult(List<PhotoDirectory> directories);
    }

    /**
     * Only these columns are read. MIME_TYPE feeds the GIF filter and DATE_ADDED is the sort key.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE
    };

    /** args: "SHOW_GIF" false leaves image/gif out. */
    public static void loadDirectories(final Activity activity, Bundle args, final MediaLoadListener listener) {
        // A null bundle or a missing key reads as false, so GIFs are left out unless the caller
        // sets SHOW_GIF to true.
        final boolean showGif = args != null && args.getBoolean("SHOW_GIF");
        // Bound to the main looper, so the result reaches the UI thread whichever thread calls
        // this.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PhotoDirectory> directories = query(activity, showGif);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(directories);
                    }
                });
            }
        }).start();
    }

    private static List<PhotoDirectory> query(Activity activity, boolean showGif) {
        // Insertion order keeps the album of the newest image first.
        Map<String, PhotoDirectory> albums = new LinkedHashMap<>();
        // Sorting by DATE_ADDED DESC puts each album's newest photo at index 0, which is the photo
        // getCoverPath returns.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty list, not an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                // The GIF check runs before the other columns are read, so a skipped row costs
                // nothing more.
                if (!showGif && "image/gif".equals(mimeType)) continue;
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                // Rows from buckets A, B, A give two albums: A with two photos, then B. Albums are
                // ordered by the date of each bucket's newest image.
                PhotoDirectory album = albums.get(bucketId);
                if (album == null) {
                    album = new PhotoDirectory(bucketId, bucketName);
                    albums.put(bucketId, album);
                }
                album.getPhotos().add(new Photo(id, path));
            }
            cursor.close();
        }
        return new ArrayList<>(albums.values());
    }
}
