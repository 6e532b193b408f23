package com.dorvetec.test;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Base of the app's tests: one external storage folder for the whole run (StoragePaths reads it
 * once), emptied before each test, and the storage permissions granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final File STORAGE = new File("target/test-storage").getAbsoluteFile();

    @Before
    public void setUpStorage() {
        delete(STORAGE);
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
