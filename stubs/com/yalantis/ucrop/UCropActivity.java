/* Stand-in for uCrop (not served by Maven Central): on start crops the largest centred rectangle of the asked ratio from the source image, writes it to the destination and finishes. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class UCropActivity extends Activity {
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try {
            Uri output = crop(in.getParcelableExtra(UCrop.EXTRA_INPUT_URI), in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI),
                    in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private static Uri crop(Uri source, Uri destination, float ratioX, float ratioY) throws IOException {
        // Opens and writes the Uris' plain file paths; uCrop itself also accepts content Uris,
        // which it opens through the ContentResolver.
        if (source == null || source.getPath() == null || destination == null || destination.getPath() == null) {
            throw new IllegalArgumentException("Both source and destination must be file Uris: " + source + ", " + destination);
        }
        Bitmap image;
        // A buffered stream rather than decodeFile: it decodes the same, without the file-descriptor path
        // (which needs java.io opened to reflection under Robolectric's native graphics).
        try (InputStream in = new BufferedInputStream(new FileInputStream(source.getPath()))) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) {
            throw new IOException("Not a readable image: " + source.getPath());
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            // Largest rectangle of ratioX:ratioY that fits, centred.
            if ((double) width * ratioY > (double) height * ratioX) {
                width = Math.max(1, (int) Math.round(height * (double) ratioX / ratioY));
            } else {
                height = Math.max(1, (int) Math.round(width * (double) ratioY / ratioX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
        File out = new File(destination.getPath());
        File parent = out.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder " + parent);
        }
        // Picks PNG from the output name's extension; uCrop itself writes JPEG at quality 90
        // unless its options set another format, whatever the name.
        boolean png = out.getName().toLowerCase(Locale.ROOT).endsWith(".png");
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream)) {
                throw new IOException("Cannot encode " + out);
            }
        }
        return Uri.fromFile(out);
    }
}
