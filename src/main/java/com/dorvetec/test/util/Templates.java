package com.dorvetec.test.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dorvetec.test.VideoPreviewActivity;
import com.dorvetec.test.util.storage.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The templates: one "&lt;name&gt;.zip" each (python.json, output.mp4 and the images python.json
 * names) in StoragePaths.templatesDir, extracted beside itself into "&lt;name&gt;/" when first
 * opened. A template is named by "&lt;name&gt;"; the favourites are kept in SharedPreferences.
 */
public class Templates {
    private static final String PREFS = "templates";
    private static final String KEY_FAVORITES = "favorites";

    /** Every template of the folder, sorted by name. */
    public static List<String> all() {
        List<String> names = new ArrayList<>();
        File[] files = StoragePaths.templatesDir.listFiles();
        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                if (file.isFile() && fileName.endsWith(".zip")) {
                    names.add(fileName.substring(0, fileName.length() - ".zip".length()));
                }
            }
        }
        Collections.sort(names);
        return names;
    }

    /** The templates already extracted. */
    public static List<String> extracted() {
        List<String> names = new ArrayList<>();
        for (String name : all()) {
            if (isExtracted(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** The favourite templates. */
    public static List<String> favorites(Context context) {
        Set<String> favorites = favoriteSet(context);
        List<String> names = new ArrayList<>();
        for (String name : all()) {
            if (favorites.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** The templates whose name contains the query, ignoring case. */
    public static List<String> search(String query) {
        String needle = query.toLowerCase(Locale.ROOT);
        List<String> names = new ArrayList<>();
        for (String name : all()) {
            if (name.toLowerCase(Locale.ROOT).contains(needle)) {
                names.add(name);
            }
        }
        return names;
    }

    /** The template's folder, which holds its files once extracted. */
    public static File folder(String name) {
        return new File(StoragePaths.templatesDir, name);
    }

    public static boolean isExtracted(String name) {
        return folder(name).isDirectory();
    }

    /** The preferences holding the favourites; listen to them to follow favourite changes. */
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isFavorite(Context context, String name) {
        return favoriteSet(context).contains(name);
    }

    public static void toggleFavorite(Context context, String name) {
        Set<String> favorites = favoriteSet(context);
        if (!favorites.remove(name)) {
            favorites.add(name);
        }
        preferences(context).edit().putStringSet(KEY_FAVORITES, favorites).apply();
    }

    /**
     * Extracts the template if its folder is missing, then opens it in VideoPreviewActivity. A
     * failed extraction removes the partial folder and shows a message.
     */
    public static void open(Context context, String name) {
        File folder = folder(name);
        if (!folder.isDirectory()) {
            try {
                extract(new File(StoragePaths.templatesDir, name + ".zip"), folder);
            } catch (IOException e) {
                delete(folder);
                Toast.makeText(context, "Could not open the template", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("fileLocation", StoragePaths.templatesDir.getPath() + File.separator);
        intent.putExtra("name", name + ".zip");
        context.startActivity(intent);
    }

    /** Extracts the zip into the folder. */
    static void extract(File zip, File folder) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int count;
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }

    private static Set<String> favoriteSet(Context context) {
        // The stored set must not be changed in place, so this is a copy.
        return new HashSet<>(preferences(context).getStringSet(KEY_FAVORITES, Collections.<String>emptySet()));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
