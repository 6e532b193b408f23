/*
 * Robolectric tests for VideoPreviewActivity, the screen that fills a template's photo slots and
 * exports a video with ffmpeg. open builds a template folder named demo with two 64 by 48 photos,
 * an 8 by 8 overlay, a preview clip and a python.json, starts the activity, and waits until it
 * sets its private ffmpegArgs, which args reads by reflection. The tests check the argument list
 * built from that JSON. They then drive the photo picker, one uCrop activity per slot and the real
 * export, and read back the sizes and frame colours of what was written.
 */
package com.dorvetec.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvetec.test.gallery.Photo;
import com.dorvetec.test.util.Templates;
import com.dorvetec.test.util.storage.StoragePaths;
import com.dorvetec.test.video.common.ProgressEvent;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.lyrical.videostatusmaker.photovideomaker.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPreviewActivityTest extends AppTest {
    /**
     * One photo slot: its file name, its 64 by 48 size, and the arguments placed before its path,
     * which loop the still image for 1 s.
     */
    private static final String IMG = "{'name':'%s','w':64,'h':48,'prefix':['-loop','1','-t','1','-i'],'postfix':[]}";
    /**
     * Keys traced from the first test: e opens the list, m follows the inputs, r is the filter
     * without extra input and i the one with it, o maps extra audio, g maps the output, c and s
     * set codec and pixel format. {pythoncomplex} becomes filter_complex, {pythono} becomes
     * overlay and {t1} is removed. Inputs 0 and 1 are the photos, 2 is dot.png and 3 the
     * watermark, so r puts dot.png top left and an 8 by 8 watermark bottom right.
     */
    private static final String JSON = "{'images':[" + String.format(IMG, "a.png") + "," + String.format(IMG, "b.png") + "],"
            + "'static_inputs':[{'name':'dot.png','prefix':['-i'],'postfix':[]}],"
            + "'texts':[{'replace_key':'{t1}'}],'e':['-y'],'m':['-t','2'],"
            + "'r':['-{pythoncomplex}','[0:v]scale=64:48,setsar=1{t1}[a];[1:v]scale=64:48,setsar=1[b];[a][b]concat=n=2[v];"
            + "[v][2:v]{pythono}=0:0[d];[3:v]scale=8:8[l];[d][l]{pythono}=W-w:H-h[out]'],"
            + "'i':['-{pythoncomplex}','[0:v][1:v]concat=n=2[out]'],'o':['-map','4:a','-shortest'],"
            + "'g':['-map','[out]'],'c':['-c:v','mpeg4','-q:v','2'],'s':['-pix_fmt','yuv420p']}";

    /**
     * Folder of the current test's template, set by open and read by path.
     */
    private File template;

    /** Builds the template folder "demo" and opens it the way the app does; waits for the load. */
    private VideoPreviewActivity open(String json) throws Exception {
        template = Templates.folder("demo");
        Media.image(new File(template, "a.png"), "green", 64, 48);
        Media.image(new File(template, "b.png"), "yellow", 64, 48);
        Media.image(new File(template, "dot.png"), "white", 8, 8);
        // The preview clip the template folder carries, a 1 s test pattern.
        Media.ffmpeg("-f", "lavfi", "-i", "testsrc=s=64x48:d=1", new File(template, "output.mp4").getPath());
        // Single quotes in the Java literals become double quotes here, so the JSON text must hold
        // no apostrophes of its own.
        Files.writeString(new File(template, "python.json").toPath(), json.replace('\'', '"'));
        // As HomeActivity2 prepares storage: the output folder and the watermark.
        new File(STORAGE, "PhotoVideoMaker").mkdirs();
        // Files.copy fails when watermark.png already exists, so open can be called only once per
        // fresh storage.
        Files.copy(new File("src/main/assets/appLogo.png").toPath(), new File(StoragePaths.appDir, "watermark.png").toPath());
        // The extras that Templates.open hands over.
        Intent intent = new Intent().putExtra("fileLocation", StoragePaths.templatesDir.getPath() + File.separator)
                .putExtra("name", "demo.zip");
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        // ffmpegArgs stays null until the activity has read python.json, and becomes an empty
        // array when the JSON cannot be read, so this wait ends in both cases.
        waitFor(() -> args(activity) != null);
        return activity;
    }

    private static String[] args(VideoPreviewActivity activity) {
        try {
            // The private field is read by reflection. Any lookup or access failure becomes an
            // AssertionError, so callers need not declare it.
            Field field = VideoPreviewActivity.class.getDeclaredField("ffmpegArgs");
            field.setAccessible(true);
            return (String[]) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 60 s, running main-looper tasks and sleeping 50 ms between checks. After
        // the deadline the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(50);
        }
    }

    /**
     * Builds the same string form the expected arguments are compared against.
     */
    private String path(String name) {
        return template.getPath() + File.separator + name;
    }

    @Test
    public void buildsArgumentsFromPythonJsonWithoutAndWithExtraInput() throws Exception {
        VideoPreviewActivity activity = open(JSON);
        String watermark = new File(StoragePaths.appDir, "watermark.png").getPath();
        // Each slot's input is its cropped copy, _crop followed by the slot name, not the original
        // photo. The watermark follows dot.png as input 3.
        List<String> inputs = Arrays.asList("-y", "-loop", "1", "-t", "1", "-i", path("_cropa.png"),
                "-loop", "1", "-t", "1", "-i", path("_cropb.png"), "-i", path("dot.png"), "-i", watermark);
        List<String> expected = new ArrayList<>(inputs);
        // With no extra input the order is m, then r with placeholders filled, then g, c and s.
        // After those come the audio copy, global headers and the output path the activity chose.
        expected.addAll(Arrays.asList("-t", "2", "-filter_complex", "[0:v]scale=64:48,setsar=1[a];[1:v]scale=64:48,setsar=1[b];"
                        + "[a][b]concat=n=2[v];[v][2:v]overlay=0:0[d];[3:v]scale=8:8[l];[d][l]overlay=W-w:H-h[out]",
                "-map", "[out]", "-c:v", "mpeg4", "-q:v", "2", "-pix_fmt", "yuv420p", "-c:a", "copy", "-flags", "+global_header",
                activity.outputPath));
        assertArrayEquals(expected.toArray(), args(activity));
        assertEquals(new File(STORAGE, "PhotoVideoMaker").getPath(), new File(activity.outputPath).getParent());

        // An extra input adds -ss and -i after the other inputs, switches the filter from r to i,
        // puts o after c and drops -c:a copy. In o, 4:a names the song, the fifth input.
        activity.extraInputPath = "/music/song.mp3";
        activity.extraStartTime = "5";
        activity.buildFfmpegArgs("out.mp4");
        expected = new ArrayList<>(inputs);
        expected.addAll(Arrays.asList("-ss", "5", "-i", "/music/song.mp3", "-t", "2", "-filter_complex", "[0:v][1:v]concat=n=2[out]",
                "-map", "[out]", "-c:v", "mpeg4", "-q:v", "2", "-map", "4:a", "-shortest", "-pix_fmt", "yuv420p",
                "-flags", "+global_header", "out.mp4"));
        assertArrayEquals(expected.toArray(), args(activity));
    }

    @Test
    public void unreadablePythonJsonBuildsNoArguments() throws Exception {
        // Unreadable JSON leaves an empty argument array and no photo slots, and Next then starts
        // no crop.
        VideoPreviewActivity activity = open("{not json");
        assertEquals(0, args(activity).length);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_images)).getAdapter().getItemCount());
        activity.findViewById(R.id.txt_next).performClick();
        idle(); // lets ButterKnife's debouncer enable clicks again (static: it would outlive the test)
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void swapsPhotosCropsAndExportsVideoOfThem() throws Exception {
        VideoPreviewActivity activity = open(JSON);
        RecyclerView strip = activity.findViewById(R.id.rv_images);
        // The strip is laid out at 480 by 96 so both slots get views. Without layout it has no
        // children.
        strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 480, 96);
        assertEquals(2, strip.getChildCount());
        // Tapping a slot opens the picker for a result with request code 100 and hands over the
        // current slot paths as imgList.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(100, picker.requestCode);
        String handed = picker.intent.getStringExtra("imgList");
        assertTrue(handed, handed.contains(path("a.png")) && handed.contains(path("b.png")));

        // Picked photos of other shapes, red at 200 by 100 and blue at 100 by 200, replace a.png
        // and b.png in that order.
        File red = Media.image(new File(STORAGE, "DCIM/red.png"), "red", 200, 100);
        File blue = Media.image(new File(STORAGE, "DCIM/blue.png"), "blue", 100, 200);
        String picked = new Gson().toJson(Arrays.asList(new Photo(1, red.getPath()), new Photo(2, blue.getPath())));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("imgList", picked));

        // Next starts one crop per slot. All of them are collected first and then answered one by
        // one below.
        activity.findViewById(R.id.txt_next).performClick();
        List<IntentForResult> crops = new ArrayList<>();
        for (IntentForResult crop; (crop = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            crops.add(crop);
        }
        assertEquals(2, crops.size());
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // The picker and the crops were also listed as started.
        }
        // Each cropper is built from its request and has set RESULT_OK by the end of setup. Its
        // result is handed back as if the user had confirmed.
        for (IntentForResult crop : crops) {
            assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
            UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
            assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
            shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        }
        // The user's photos, cropped to the template's 64:48.
        assertSize(path("_cropa.png"), 133, 100);
        // Blue at 100 by 200 keeps its full width of 100, and its height becomes 100 × 48 / 64 =
        // 75. Red above keeps height 100, and its width becomes 100 × 64 / 48 = 133.3, truncated
        // to 133.
        assertSize(path("_cropb.png"), 100, 75);
        // Once every crop returns OK, the export panel shows and the export starts.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_export).getVisibility());

        // The export runs ffmpeg for real. When it finishes, the activity starts
        // VideoResultActivity with the file path in url.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoResultActivity.class.getName(), result.getComponent().getClassName());
        File video = new File(result.getStringExtra("url"));
        assertEquals(new File(STORAGE, "PhotoVideoMaker"), video.getParentFile());
        assertTrue(video.length() > 0);
        // The first photo fills 0 to 1 s and the second 1 to 2 s, so 0.5 s is red and 1.5 s is
        // blue.
        assertColour(video, "0.5", 0xFF0000);
        assertColour(video, "1.5", 0x0000FF);
    }

    private static void assertSize(String path, int width, int height) throws Exception {
        // inJustDecodeBounds fills only outWidth and outHeight, without decoding pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals(width + "x" + height, options.outWidth + "x" + options.outHeight);
    }

    /** The centre pixel of the frame at this time is close to the colour. */
    private static void assertColour(File video, String time, int rgb) throws Exception {
        // The frame is written beside the video and named by its time.
        File frame = new File(video.getParentFile(), "frame" + time + ".png");
        Media.ffmpeg("-ss", time, "-i", video.getPath(), "-frames:v", "1", frame.getPath());
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(frame)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // The centre is checked because dot.png covers the top left corner and the watermark the
        // bottom right.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Shifts 0, 8 and 16 compare blue, green and red. Each may differ by less than 40 to allow
        // for mpeg4 and yuv420p loss. For example, pixel F00A05 against FF0000 differs by 15, 10
        // and 5 and passes.
        for (int shift = 0; shift <= 16; shift += 8) {
            int diff = Math.abs(((pixel >> shift) & 0xFF) - ((rgb >> shift) & 0xFF));
            assertTrue(String.format("%s s: %06X", time, pixel & 0xFFFFFF), diff < 40);
        }
    }

    /** Taps Next and hands each crop's result back; returns RESULT_OK or the first other result code. */
    private static int cropAll(VideoPreviewActivity activity) {
        activity.findViewById(R.id.txt_next).performClick();
        int resultCode = Activity.RESULT_OK;
        for (IntentForResult crop; (crop = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
            int code = shadowOf(cropper).getResultCode();
            // Keeps the first code that is not RESULT_OK: for OK, ERROR, OK it returns ERROR.
            // Every code is still handed back, so the activity sees each crop's outcome.
            resultCode = resultCode == Activity.RESULT_OK ? code : resultCode;
            shadowOf(activity).receiveResult(crop.intent, code, shadowOf(cropper).getResultIntent());
        }
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // The crops were also listed as started.
        }
        return resultCode;
    }

    @Test
    public void aFailedCropIsShownAndNextStays() throws Exception {
        VideoPreviewActivity activity = open(JSON);
        // The photo is overwritten after open, so the arguments are already built but the crop of
        // slot b fails with RESULT_ERROR.
        Files.writeString(new File(template, "b.png").toPath(), "not an image");
        assertEquals(UCrop.RESULT_ERROR, cropAll(activity));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Crop failed: "));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_next).getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.ll_export).getVisibility());
    }

    @Test
    public void backDuringExportAsksAndYesStopsIt() throws Exception {
        // -re reads the first photo in real time, so the export runs for a while.
        VideoPreviewActivity activity = open(JSON.replace("'e':['-y']", "'e':['-y','-re']"));
        // Both crops succeed, so the export starts at once: the panel shows and Next is hidden.
        assertEquals(Activity.RESULT_OK, cropAll(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_export).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txt_next).getVisibility());

        // Progress arrives through EventBus. The 140 is past 100, and the dial stays at 40.
        EventBus.getDefault().post(new ProgressEvent(40));
        EventBus.getDefault().post(new ProgressEvent(140));
        DonutProgress progress = activity.findViewById(R.id.cv_export);
        assertEquals(40f, progress.getProgress(), 0);
        assertEquals("40%", progress.getText());

        // Back during an export asks for confirmation first instead of closing.
        activity.onBackPressed();
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertNotNull(message);
        assertEquals("You want to stop the exporting video....", message.getText().toString());
        assertFalse(activity.isFinishing());

        waitFor(() -> new File(activity.outputPath).exists()); // FFmpeg runs
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Choosing yes stops the export and closes the screen.
        idle();
        assertTrue(activity.isFinishing());
        // Gives the stopped export time to end. Afterwards no result screen may start and the
        // partly written file must be gone.
        Thread.sleep(2500);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(activity.outputPath).exists());
    }
}
