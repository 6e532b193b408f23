/*
 * Robolectric tests for the saved-video screens. MyCreationActivity lists the files in the
 * PhotoVideoMaker folder under STORAGE. SendActivity shares one of those files. CropActivity binds
 * its crop view. Each test writes empty files with the wanted names, since empty files are enough
 * for these checks. It then builds the activity, lays out its window at 720 by 1280 so list rows
 * exist, and checks visibility, row text and the intents the activity records.
 */
package com.dorvetec.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lyrical.videostatusmaker.photovideomaker.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

public class MyCreationActivityTest extends AppTest {

    /**
     * Creates the folder if needed and one empty file per name, and returns the files in argument
     * order, not in the order a screen lists them.
     */
    private File[] saveVideos(String... names) throws IOException {
        File folder = new File(STORAGE, "PhotoVideoMaker");
        folder.mkdirs();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(folder, names[i]);
            files[i].createNewFile();
        }
        return files;
    }

    /**
     * Robolectric does not lay out views on its own. Without this measure and layout pass the
     * lists create no rows, so findViewHolderForAdapterPosition and getChildAt return null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private MyCreationActivity startMyCreation() throws InterruptedException {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Loading ends when the dialog closes. This polls at most 200 times, 20 ms apart (about 4
        // s), running queued main-thread tasks each time. It returns even if the dialog is still
        // open, so the assertions that follow report the failure.
        for (int i = 0; i < 200 && activity.loadingDialog.isShowing(); i++) {
            idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void listsSavedVideosNewestNameFirstAndPlaysTheTappedOne() throws Exception {
        File[] videos = saveVideos("video_1.mp4", "video_3.mp4", "video_2.mp4");
        MyCreationActivity activity = startMyCreation();

        assertEquals(View.VISIBLE, activity.rlData.getVisibility());
        assertEquals(View.GONE, activity.llErrorInfo.getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);
        layout(activity.getWindow().getDecorView());
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows are listed by name, descending: video_3, video_2, video_1, although they were
        // written as 1, 3, 2.
        String[] expected = {"video_3.mp4", "video_2.mp4", "video_1.mp4"};
        for (int i = 0; i < 3; i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_name);
            assertEquals(expected[i], name.getText().toString());
        }

        // Row 0 is video_3.mp4, which is videos[1] because saveVideos keeps argument order.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoResultActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(videos[1].getAbsolutePath(), played.getStringExtra("url"));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingOrEmptyFolderShowsTheEmptyPanel() throws Exception {
        // No folder has been made yet in this test, so there is nothing to list and the empty
        // panel shows.
        MyCreationActivity missing = startMyCreation();
        assertEquals(View.VISIBLE, missing.llErrorInfo.getVisibility());
        assertEquals(View.GONE, missing.rlData.getVisibility());

        new File(STORAGE, "PhotoVideoMaker").mkdirs();
        MyCreationActivity empty = startMyCreation();
        assertEquals(View.VISIBLE, empty.llErrorInfo.getVisibility());
        assertEquals(View.GONE, empty.rlData.getVisibility());

        // A file in the folder's place can't be listed.
        delete(new File(STORAGE, "PhotoVideoMaker"));
        new File(STORAGE, "PhotoVideoMaker").createNewFile();
        MyCreationActivity unlistable = startMyCreation();
        // A failed listing must still close the loading dialog, or the screen would stay behind
        // it.
        assertFalse(unlistable.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, unlistable.llErrorInfo.getVisibility());
    }

    @Test
    public void sendSharesTheTappedVideo() throws Exception {
        File[] videos = saveVideos("a.mp4", "b.mp4");
        SendActivity activity = Robolectric.buildActivity(SendActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_videos);
        layout(activity.getWindow().getDecorView());

        // Position 1 shares a.mp4, which is videos[0], so this list shows b.mp4 first.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        // The video goes out as a content URI from the app's file provider under its videos path,
        // not as a file path, so the receiving app needs the read grant checked below.
        assertEquals(Uri.parse("content://" + activity.getPackageName() + ".fileprovider/videos/" + videos[0].getName()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void cropActivityShowsItsBoundCropView() {
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        assertSame(activity.findViewById(R.id.ucrop), activity.uCropView);
    }

    @Test
    public void sendWithNoVideosSharesNothing() {
        SendActivity activity = Robolectric.buildActivity(SendActivity.class).setup().get();
        // No files were written, so the empty text replaces the list and tapping has nothing to
        // start.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_videos).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
