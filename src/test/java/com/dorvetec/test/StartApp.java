/*
 * Generates three tone files, serves them from a sound server on port 8089, and starts
 * HomeActivity2 while the server runs. It then logs the remote settings, every visible non-empty
 * text and a PNG of the window. The test has no assertions and passes unless a step throws.
 */
package com.dorvetec.test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvetec.test.util.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import soundserver.SoundServer;

/**
 * Starts the app as a person would see it (README: "Start the app"): the sound server over a folder
 * of generated songs, the remote settings from stubs/firebase-database.json, then HomeActivity2.
 * Prints the texts its window shows and saves a screenshot to target/home-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // Three songs in two subfolders, Love and Party, each a 3 s 440 Hz tone written by ffmpeg.
        File songs = new File("target/songs");
        for (String name : new String[]{"Love/Sweet", "Love/Rain", "Party/Beat"}) {
            Media.tone(new File(songs, name + ".mp3"), 3);
        }
        SoundServer server = SoundServer.start(songs, 8089);
        // The finally block stops the server even when starting the activity throws, so port 8089
        // is free for the next run.
        try {
            HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class).setup().get();
            // Runs the main-thread tasks queued during setup before the settings and texts are
            // read.
            idle();
            System.out.println("Remote settings: base_url=" + AppConstants.baseUrl + " adsCount=" + AppConstants.adsCount);
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The window is laid out at 720 by 1280 to match the bitmap. NATIVE graphics mode is
            // what makes draw produce real pixels.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/home-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped together
     * with all its children. Buttons print too, because they are TextViews.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Shows: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
