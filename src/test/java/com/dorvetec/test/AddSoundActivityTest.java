/*
 * Robolectric tests of AddSoundActivity against a local SoundServer that serves tone files from
 * target/test-sounds, with AppConstants.baseUrl pointed at it. They cover the category and track
 * lists, a download into the music folder behind a percentage dialog, playback and player release,
 * returning a copy of the track as the result, the offline panel and its toasts, and the empty
 * lists left by a failed load. Helpers lay out RecyclerViews by hand so their rows exist, read the
 * activity's private player by reflection, and poll the main looper until background work is done.
 */
package com.dorvetec.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvetec.test.util.AppConstants;
import com.dorvetec.test.util.storage.StoragePaths;
import com.lyrical.videostatusmaker.photovideomaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import soundserver.SoundServer;

public class AddSoundActivityTest extends AppTest {
    private static final File SOUNDS = new File("target/test-sounds").getAbsoluteFile();
    private SoundServer server;

    @Before
    public void startServer() throws Exception {
        for (String track : new String[]{"Love/a.mp3", "Love/b.mp3", "Party/c.mp3"}) {
            // Media.tone creates a track only when it is missing, so tones from an earlier run are
            // reused.
            if (!new File(SOUNDS, track).isFile()) Media.tone(new File(SOUNDS, track), 1);
        }
        // The port passed is 0, and the base URL uses the port the server reports.
        server = SoundServer.start(SOUNDS, 0);
        AppConstants.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        // A download of Love/a.mp3 is saved as Love_a.mp3 in the music folder. Registering a 1000
        // ms duration for each file lets the shadow player start and finish in virtual time.
        for (String name : new String[]{"Love_a", "Love_b", "Party_c"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music(name).getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    @After
    public void stopServer() {
        // Each test gets its own server.
        server.stop();
    }

    @Test
    public void listsDownloadsPlaysAndUsesATrack() throws Exception {
        AddSoundActivity activity = startAndLoad();
        RecyclerView categories = activity.findViewById(R.id.rv_category);
        RecyclerView tracks = activity.findViewById(R.id.rv_song);
        // Categories come from the folder names and tracks from the file names without extension.
        // The first category starts selected, with its underline shown.
        assertEquals("Love", text(row(categories, 0), R.id.txt_name));
        assertEquals("Party", text(row(categories, 1), R.id.txt_name));
        assertEquals(View.VISIBLE, row(categories, 0).findViewById(R.id.viwe_line).getVisibility());
        assertEquals(2, tracks.getAdapter().getItemCount());
        assertEquals("a", text(row(tracks, 0), R.id.txt_name));

        row(categories, 1).performClick();
        assertEquals(1, tracks.getAdapter().getItemCount());
        assertEquals("c", text(row(tracks, 0), R.id.txt_name));
        assertEquals(View.VISIBLE, row(categories, 1).findViewById(R.id.viwe_line).getVisibility());
        assertEquals(View.INVISIBLE, row(categories, 0).findViewById(R.id.viwe_line).getVisibility());

        // A tap downloads the track into the music folder behind the percentage dialog, then plays it.
        View use = row(tracks, 0).findViewById(R.id.txt_use);
        // The Use button stays hidden until the track has been downloaded.
        assertEquals(View.INVISIBLE, use.getVisibility());
        row(tracks, 0).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        // The dialog's text is recorded as it changes, because the dialog is closed by the time
        // the download ends. Only this history shows that 100% was reached.
        List<String> shown = new ArrayList<>();
        ((TextView) loader.findViewById(R.id.txt_progress)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        assertTrue(loader.isShowing());
        // The download runs off the main thread, so the test polls until Use appears. It then
        // idles so the queued dismissal and playback start run.
        waitFor(() -> use.getVisibility() == View.VISIBLE);
        idle();
        assertTrue(shown.toString(), shown.contains("100%"));
        assertFalse(loader.isShowing());
        File download = music("Party_c");
        // The saved file must match the served track byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(SOUNDS, "Party/c.mp3").toPath()), Files.readAllBytes(download.toPath()));
        MediaPlayer first = player(activity);
        assertTrue(first.isPlaying());

        // A downloaded track plays on a tap.
        row(tracks, 0).performClick();
        idle();
        // Each play creates a new MediaPlayer.
        assertNotSame(first, player(activity));
        assertTrue(player(activity).isPlaying());

        // A finished track's player is released when the next one plays and when a download ends.
        for (int category : new int[]{1, 0}) {
            MediaPlayer finished = player(activity);
            // Two seconds of virtual time is past the 1000 ms duration, so the shadow player
            // completes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(finished.isPlaying());
            row(categories, category).performClick();
            row(tracks, 0).performClick();
            // For Love_a this waits on the network. For Party_c it is already true.
            waitFor(() -> row(tracks, 0).findViewById(R.id.txt_use).getVisibility() == View.VISIBLE);
            idle();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
            assertTrue(player(activity).isPlaying());
        }

        row(categories, 1).performClick();
        // Use finishes the activity with RESULT_OK. The url extra must name a copy in the temp
        // folder with the downloaded bytes.
        row(tracks, 0).findViewById(R.id.txt_use).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File copy = new File(shadowOf(activity).getResultIntent().getStringExtra("url"));
        assertEquals(StoragePaths.tempDir.getAbsoluteFile(), copy.getParentFile().getAbsoluteFile());
        assertArrayEquals(Files.readAllBytes(download.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void offlineShowsThePanelAndRefusesTaps() throws Exception {
        AddSoundActivity activity = startAndLoad();
        RecyclerView tracks = activity.findViewById(R.id.rv_song);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the activity sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        // Swipe to refresh while offline shows the offline panel.
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipetorefresh);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly instead of simulating a swipe.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_internet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_data).getVisibility());

        // Offline, a category tap only shows a toast, and the list still shows Love's track a.
        row(activity.findViewById(R.id.rv_category), 1).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("a", text(row(tracks, 0), R.id.txt_name));
        ShadowToast.reset();
        row(tracks, 0).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // A track tap offline does not create the file.
        assertFalse(music("Love_a").exists());

        // Retry with the network back loads the list again.
        shadowOf(cm).setActiveNetworkInfo(network);
        // txt_music acts as the retry. The spinner stays on until the list has loaded again.
        activity.findViewById(R.id.txt_music).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_internet).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_data).getVisibility());
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(2, tracks.getAdapter().getItemCount());
    }

    @Test
    public void serverErrorStopsTheSpinnerAndListsNothing() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port with nothing listening, for the
        // no-server case.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // An HTTP error (404), then no server at all.
        for (String url : new String[]{"http://127.0.0.1:" + server.port() + "/missing/", "http://127.0.0.1:" + closedPort + "/"}) {
            AppConstants.baseUrl = url;
            // Each URL gets a fresh activity, so the first case's results cannot carry over.
            AddSoundActivity activity = Robolectric.buildActivity(AddSoundActivity.class, new Intent()).setup().get();
            SwipeRefreshLayout refresh = activity.findViewById(R.id.swipetorefresh);
            waitFor(() -> !refresh.isRefreshing());
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_category)).getAdapter().getItemCount());
            // The category list gets an adapter with no rows, while the track list never gets an
            // adapter.
            assertNull(((RecyclerView) activity.findViewById(R.id.rv_song)).getAdapter());
        }
    }

    private AddSoundActivity startAndLoad() {
        AddSoundActivity activity = Robolectric.buildActivity(AddSoundActivity.class, new Intent()).setup().get();
        RecyclerView tracks = activity.findViewById(R.id.rv_song);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipetorefresh);
        // Loading is done once the track list has an adapter and the spinner has stopped.
        waitFor(() -> tracks.getAdapter() != null && !refresh.isRefreshing());
        return activity;
    }

    private static File music(String name) {
        return new File(STORAGE, AppConstants.MUSIC_FOLDER + "/" + name + ".mp3");
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080x1920 binds the visible rows, so
        // findViewHolderForAdapterPosition can return the requested one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static MediaPlayer player(AddSoundActivity activity) throws Exception {
        // mediaPlayer is private, so it is read by reflection to get the player in use.
        Field field = AddSoundActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls for at most 30 s of real time. Each round idles the main looper so results posted
        // from worker threads are handled. The 50 ms sleep gives those threads time to progress.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
