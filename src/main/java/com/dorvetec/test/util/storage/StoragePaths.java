package com.dorvetec.test.util.storage;

import android.os.Environment;

import com.dorvetec.test.util.AppConstants;

import java.io.File;

/**
 * Folders and files of the app under external storage. The fields are read once, when this class
 * is first used.
 */
public class StoragePaths {
    public static final File appDir = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
    public static final File tempDir = new File(appDir, "temp");
    /** The photo export's first stage writes its slideshow here. */
    public static final File tempFile = new File(tempDir, "temp.mp4");
    public static final File secondTempFile = new File(tempDir, "temp2.mp4");
    /** The templates: one "<name>.zip" each, extracted beside itself into "<name>/". */
    public static final File templatesDir = new File(appDir, "templates");
}
