/*
 * Drives the photo-to-video export end to end under Robolectric. pick seeds the shared AppState
 * selection, and EditorActivity is built on it. export clicks Export and builds the ExportActivity
 * it launched, recording every progress text. result polls until VideoResultActivity opens, and
 * the file is checked with the ffprobe command-line tool. The export finishes only after repeated
 * idle calls and short sleeps, so the helpers poll under a deadline; picks, the photo-mode flag
 * and output folders persist in static fields or on disk, so each test sets them first and checks
 * what the export leaves behind.
 */
package com.dorvetec.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorvetec.test.gallery.Photo;
import com.dorvetec.test.util.AppConstants;
import com.dorvetec.test.util.storage.StoragePaths;
import com.lyrical.videostatusmaker.photovideomaker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ExportTest extends AppTest {

    /** The photos picked as ImagePickerActivity leaves them in photo mode. */
    private static void pick(File... files) {
        // Photo mode must be on before the editor or export screen reads the selection; clearing
        // drops picks left by earlier tests.
        AppConstants.isPhotoVideo = true;
        AppState.getInstance().pickedImages.clear();
        for (int i = 0; i < files.length; i++) {
            // Ids run from 1 in argument order, so three files get ids 1, 2 and 3; the file need
            // not exist yet, which the bad-image test relies on.
            Photo photo = new Photo(i + 1, files[i].getPath());
            photo.selected = 1;
            AppState.getInstance().pickedImages.add(photo);
        }
    }

    private static File photo(String name, String colour) throws Exception {
        // Each photo is a 640 by 480 image of the given colour under DCIM, so the three test
        // photos differ in name and content.
        return Media.image(new File(STORAGE, "DCIM/" + name + ".png"), colour, 640, 480);
    }

    /** Clicks Export and builds the ExportActivity it starts; its progress texts go into texts. */
    private static ExportActivity export(EditorActivity editor, final List<String> texts) {
        // Export must finish the editor and start ExportActivity; Robolectric does not launch it,
        // so the recorded intent is replayed into a freshly built activity.
        editor.findViewById(R.id.txt_export).performClick();
        assertTrue(editor.isFinishing());
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ExportActivity.class.getName(), intent.getComponent().getClassName());
        // The watcher is attached after setup, so texts holds only changes made once the activity
        // exists, in order and including repeats.
        ExportActivity activity = Robolectric.buildActivity(ExportActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.txtProgress)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) {
                // Each change appends the whole text, so the list's last entry is the last value
                // shown.
                texts.add(s.toString());
            }
        });
        return activity;
    }

    /** Waits for the export to open VideoResultActivity; its video, in the output folder, fits 3 photos. */
    private static File result(ExportActivity activity) throws Exception {
        Intent result = null;
        // Polls for up to 60 seconds: each turn runs pending main-thread work, then sleeps 50 ms
        // so the export can progress; the loop stops at the first started activity.
        for (long end = System.currentTimeMillis() + 60000; result == null && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(50);
            result = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no result opened", result);
        assertEquals(VideoResultActivity.class.getName(), result.getComponent().getClassName());
        // The path arrives in the "url" extra; its parent must be exactly the PhotoVideoMaker
        // folder under the storage root, not a subfolder.
        File video = new File(result.getStringExtra("url"));
        assertEquals(new File(STORAGE, "PhotoVideoMaker"), video.getParentFile());
        // The format duration must be 6 seconds within 0.3 either way, so 5.8 passes and 6.4
        // fails.
        assertEquals(6.0, Double.parseDouble(ffprobe("format=duration", video)), 0.3);
        return video;
    }

    private static String ffprobe(String entries, File file) throws Exception {
        // -v error limits logging to errors, and the default writer with nw=1 and nk=1 prints bare
        // values one per line, e.g. "video" then "audio" for stream=codec_type.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries,
                "-of", "default=nw=1:nk=1", file.getPath()).start();
        // All output is read before waitFor so a full pipe cannot stall the child while the test
        // waits on it.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    @Test
    public void exportsPhotosWithMusicAndOpensResult() throws Exception {
        pick(photo("a", "red"), photo("b", "green"), photo("c", "blue"));
        File tone = Media.tone(new File(STORAGE, "tone.mp3"), 3);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        assertEquals(3, ((LinearLayout) editor.findViewById(R.id.ll_photos)).getChildCount());

        // Music starts AddSoundActivity for a result; the test answers it directly with the tone's
        // path in "url", and the editor then shows the file name.
        editor.findViewById(R.id.txt_music).performClick();
        Intent forMusic = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AddSoundActivity.class.getName(), forMusic.getComponent().getClassName());
        shadowOf(editor).receiveResult(forMusic, Activity.RESULT_OK, new Intent().putExtra("url", tone.getPath()));
        assertEquals("tone.mp3", ((TextView) editor.findViewById(R.id.txt_music_name)).getText().toString());
        // Dropping the music launch leaves the export launch as the next started activity that
        // export reads.
        shadowOf(editor).clearNextStartedActivities();

        List<String> texts = new ArrayList<>();
        ExportActivity activity = export(editor, texts);
        File video = result(activity);
        assertEquals("video\naudio", ffprobe("stream=codec_type", video));

        // Stage 1 fills 0-25%, stage 2 25-100%, rising, in the screen's own format.
        assertTrue(texts.toString(), texts.contains("Video Rendering 25%"));
        // The last text must be exactly 100%, shown once the second stage completes.
        assertEquals("Video Rendering 100%", texts.get(texts.size() - 1));
        int last = 0;
        for (String text : texts) {
            // Only two or three digits are accepted, so low values are zero-padded: 2% shows as
            // "02".
            assertTrue(text, text.matches("Video Rendering \\d\\d\\d?%"));
            // Stripping every non-digit leaves the number, e.g. "Video Rendering 25%" gives 25.
            int percent = Integer.parseInt(text.replaceAll("\\D", ""));
            // Equal neighbours pass, since one percent may be shown more than once.
            assertTrue(texts.toString(), percent >= last);
            last = percent;
        }
        // Success finishes the screen, empties the shared picks and leaves no file in the temp
        // folder.
        assertTrue(activity.isFinishing());
        assertTrue(AppState.getInstance().pickedImages.isEmpty());
        assertEquals(0, StoragePaths.tempDir.list().length);
    }

    @Test
    public void exportWithoutMusicHasNoSound() throws Exception {
        pick(photo("a", "red"), photo("b", "green"), photo("c", "blue"));
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // With no music picked the video has a single stream, of type video.
        assertEquals("video", ffprobe("stream=codec_type", result(export(editor, new ArrayList<String>()))));
    }

    @Test
    public void photoThatIsNoImageFailsWithMessage() throws Exception {
        File bad = new File(STORAGE, "DCIM/c.png");
        // The third pick names c.png before it exists; the file is then filled with text, so
        // decoding it must fail.
        pick(photo("a", "red"), photo("b", "green"), bad);
        Files.write(bad.toPath(), "not an image".getBytes());
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();

        ExportActivity activity = export(editor, new ArrayList<String>());
        TextView progress = activity.findViewById(R.id.txtProgress);
        // Waits up to 30 seconds for the progress line to report failure, since no result screen
        // will open.
        for (long end = System.currentTimeMillis() + 30000;
             !progress.getText().toString().startsWith("Export failed") && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(progress.getText().toString(), progress.getText().toString().startsWith("Export failed: "));
        // Some reason must follow the prefix.
        assertTrue(progress.getText().length() > "Export failed: ".length());
        // Half a second more and a final idle give a late result launch time to appear before
        // asserting none happened.
        Thread.sleep(500);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        String[] outputs = new File(STORAGE, "PhotoVideoMaker").list();
        // File.list returns null when the folder was never made, so either no output folder or an
        // empty one passes.
        assertTrue(outputs == null || outputs.length == 0);
    }

    @Test
    public void backOnlyShowsWaitDialogAndStagesShowPercent() {
        // With no arguments pick clears the selection and turns photo mode on.
        pick();
        // Built without an intent, so only the screen's back handling and progress formatting are
        // exercised.
        ExportActivity activity = Robolectric.buildActivity(ExportActivity.class).setup().get();
        // Back does not finish the screen; it shows a wait dialog whose positive button only
        // closes it.
        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please wait, video is exporting...",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        TextView progress = activity.findViewById(R.id.txtProgress);
        // First-stage values scale into 0 to 25 percent and are cut to whole numbers: 10 gives
        // 2.5, shown as "02", and 60 gives 15.
        activity.onFirstStageProgress(10f);
        idle();
        assertEquals("Video Rendering 02%", progress.getText().toString());
        activity.onFirstStageProgress(60f);
        idle();
        assertEquals("Video Rendering 15%", progress.getText().toString());
        // Second-stage values start at 25 and scale into the remaining 75: 40 gives 25 + 30 = 55.
        activity.onSecondStageProgress(40f);
        idle();
        assertEquals("Video Rendering 55%", progress.getText().toString());
    }
}
