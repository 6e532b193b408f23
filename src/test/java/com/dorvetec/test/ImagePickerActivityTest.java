/*
 * Tests the image picker in photo mode, capped at eight picks, and in the other mode, where a JSON
 * list in the imgList extra sets how many must be picked and the picks come back as JSON. Before
 * each test a ContentProvider registered under the media store's authority is filled with two
 * albums of generated images, so the activity's image query reads those rows. Lists and thumbnails
 * appear only after main-looper work has run, so helpers poll with await until a grid has an
 * adapter, a row holder exists or a grid image is drawn. Selection lives in the shared AppState,
 * which tests reset or inspect directly.
 */
package com.dorvetec.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvetec.test.gallery.Photo;
import com.dorvetec.test.model.ImageItem;
import com.dorvetec.test.util.AppConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lyrical.videostatusmaker.photovideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

public class ImagePickerActivityTest extends AppTest {

    /** The host's media store: the images the test wrote, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so rows written in the Before method reach the instance Robolectric creates;
         * cleared each time since it outlives every test.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns all rows in insertion order with these six columns, whatever
            // projection, selection or order the caller passes.
            MatrixCursor cursor = new MatrixCursor(new String[]{Media._ID, Media.DATA, Media.BUCKET_ID,
                    Media.BUCKET_DISPLAY_NAME, Media.DATE_ADDED, Media.MIME_TYPE});
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query returns data; the other overrides return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private List<File> camera;
    private List<File> screenshots;

    @Before
    public void setUpMediaStore() throws Exception {
        // Clearing first makes ids restart at 1 in every test.
        MediaStoreProvider.ROWS.clear();
        camera = album("Camera", 6, "red");
        screenshots = album("Screenshots", 3, "blue");
        // The provider is attached to the authority of the external images URI, so resolver
        // queries there reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, Media.EXTERNAL_CONTENT_URI.getAuthority());
    }

    private List<File> album(String name, int count, String colour) throws Exception {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = com.dorvetec.test.Media.image(new File(STORAGE, "DCIM/" + name + "/" + i + ".png"), colour, 64, 64);
            // Ids continue across albums: Camera gets 1 to 6 and Screenshots 7 to 9.
            long id = MediaStoreProvider.ROWS.size() + 1;
            // The bucket id is the name's hash, so an album's photos share it; DATE_ADDED falls as
            // ids rise, Camera 999 to 994 and Screenshots 993 to 991, making Camera the newest.
            MediaStoreProvider.ROWS.add(new Object[]{id, file.getPath(), name.hashCode(), name, 1000 - id, "image/png"});
            files.add(file);
        }
        return files;
    }

    private static <T> T await(Supplier<T> condition) {
        // Gives up after 30 seconds; each round advances the main looper's clock by 50 ms and runs
        // what is due before checking the condition.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = condition.get();
            if (value != null) return value;
            // fail throws AssertionError, which ends the loop.
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // await declares no checked exceptions, so an interrupt is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    /** The view at a position of a list, once laid out (and, in the grid, once its image is shown). */
    private static View row(ImagePickerActivity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        return await(() -> {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            // && binds tighter than ||: a missing holder always waits, and in the photo grid a
            // present holder also waits until img_photo has a drawable.
            if (holder == null || list == R.id.rv_photo
                    && ((ImageView) holder.itemView.findViewById(R.id.img_photo)).getDrawable() == null) {
                return null;
            }
            return holder.itemView;
        });
    }

    private static void tap(ImagePickerActivity activity, int position) {
        // The click goes to clickableView inside the cell, not to the cell itself.
        row(activity, R.id.rv_photo, position).findViewById(R.id.clickableView).performClick();
        idle();
    }

    private static boolean checked(ImagePickerActivity activity, int position) {
        return row(activity, R.id.rv_photo, position).findViewById(R.id.imgCheck).getVisibility() == View.VISIBLE;
    }

    private static void click(ImagePickerActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ImagePickerActivity start(Intent intent) {
        ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        // The screen is used only once the photo grid has an adapter.
        await(() -> ((RecyclerView) activity.findViewById(R.id.rv_photo)).getAdapter());
        return activity;
    }

    @Test
    public void photoModeShowsAlbumsTogglesPicksAndNeedsThreeForDone() {
        AppConstants.isPhotoVideo = true;
        AppState.getInstance().pickedImages.clear();
        ImagePickerActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class));

        View root = activity.getWindow().getDecorView();
        // The first album shown is Camera, with six photos.
        assertEquals("Camera", text(root, R.id.txt_dir));
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        // ll_dire toggles the album list; its rows show each album's name and photo count, Camera
        // first, then Screenshots.
        click(activity, R.id.ll_dire);
        View second = row(activity, R.id.rv_directory, 1);
        assertEquals("Screenshots", text(second, R.id.txt_dir));
        assertEquals("3", text(second, R.id.txt_count));
        assertEquals("6", text(row(activity, R.id.rv_directory, 0), R.id.txt_count));
        click(activity, R.id.ll_dire);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_directory).getVisibility());

        // The counter shows picks over the limit, which is eight in photo mode.
        assertEquals("0/8", text(root, R.id.txt_selected));
        click(activity, R.id.txt_done);
        // Done with no picks only shows a toast.
        assertEquals("Please Select Images", ShadowToast.getTextOfLatestToast());
        tap(activity, 0);
        tap(activity, 1);
        assertEquals("2/8", text(root, R.id.txt_selected));
        assertTrue(checked(activity, 1));
        // Tapping a picked photo again unpicks it and hides its check mark.
        tap(activity, 1);
        assertEquals("1/8", text(root, R.id.txt_selected));
        assertFalse(checked(activity, 1));
        tap(activity, 1);
        click(activity, R.id.txt_done);
        // Done with two picks asks for more and keeps the screen open, so photo mode needs at
        // least three.
        assertEquals("Select More Images", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        tap(activity, 2);
        click(activity, R.id.txt_done);
        // Three picks open EditorActivity, and the selection keeps tap order: Camera photos 0, 1
        // and 2.
        assertEquals(EditorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList(camera.get(0).getPath(), camera.get(1).getPath(), camera.get(2).getPath()),
                paths(AppState.getInstance().getSelectedImages()));
    }

    @Test
    public void photoModeCapsAtEightAcrossAlbumsStripRemovesAndBackClosesAlbumsFirst() {
        AppConstants.isPhotoVideo = true;
        AppState.getInstance().pickedImages.clear();
        ImagePickerActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class));
        View root = activity.getWindow().getDecorView();
        // The empty view shows while nothing is picked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());

        // Picks span albums: six Camera photos here, Screenshots photos below.
        for (int i = 0; i < 6; i++) tap(activity, i);
        click(activity, R.id.ll_dire);
        // Choosing the second album switches the grid to its three photos and hides the album
        // list.
        row(activity, R.id.rv_directory, 1).performClick();
        idle();
        assertEquals("Screenshots", text(root, R.id.txt_dir));
        assertEquals(View.GONE, activity.findViewById(R.id.rv_directory).getVisibility());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        tap(activity, 0);
        tap(activity, 1);
        tap(activity, 2);
        // The ninth tap is refused with a toast; the count stays 8/8 and the photo stays
        // unchecked.
        assertEquals("You can select upto 8 photos", ShadowToast.getTextOfLatestToast());
        assertEquals("8/8", text(root, R.id.txt_selected));
        assertFalse(checked(activity, 2));

        // The strip shows the eight picks; a tap on the first Screenshots photo unpicks it.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        // Strip positions 0 to 5 hold the Camera picks and 6 the first Screenshots pick; the
        // scroll makes sure that holder is laid out before row fetches it.
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.rv_selected)).getAdapter().getItemCount());
        ((RecyclerView) activity.findViewById(R.id.rv_selected)).scrollToPosition(6);
        row(activity, R.id.rv_selected, 6).performClick();
        idle();
        assertEquals("7/8", text(root, R.id.txt_selected));
        // Removing from the strip clears that photo's grid check and drops it from AppState, while
        // the other pick stays checked.
        assertFalse(checked(activity, 0));
        assertTrue(checked(activity, 1));
        assertFalse(paths(AppState.getInstance().getSelectedImages()).contains(screenshots.get(0).getPath()));
        // The freed slot can be filled again.
        tap(activity, 2);
        assertEquals("8/8", text(root, R.id.txt_selected));

        click(activity, R.id.ll_dire);
        // With the album list open, the back arrow only closes it.
        click(activity, R.id.iv_back);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_directory).getVisibility());
        assertFalse(activity.isFinishing());
        // The next back finishes the screen and clears the shared selection.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(AppState.getInstance().getSelectedImages().isEmpty());
    }

    @Test
    public void otherModeReturnsPicksAsJsonOnlyWhenCountsMatch() {
        // In this mode the handed-in list of two items sets the limit to 2.
        AppConstants.isPhotoVideo = false;
        List<ImageItem> handedIn = Arrays.asList(new ImageItem("/t/1.png", "720", "720", "/t/1c.png"),
                new ImageItem("/t/2.png", "720", "720", "/t/2c.png"));
        // The list is passed as Gson JSON under imgList.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class)
                .putExtra("imgList", new Gson().toJson(handedIn));
        ImagePickerActivity activity = start(intent);
        assertEquals("0/2", text(activity.getWindow().getDecorView(), R.id.txt_selected));

        tap(activity, 0);
        assertEquals("1/2", text(activity.getWindow().getDecorView(), R.id.txt_selected));
        click(activity, R.id.txt_done);
        assertEquals("Please Select Images", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        tap(activity, 1);
        tap(activity, 2);
        // A third pick is refused, with the limit in the toast.
        assertEquals("You can select upto 2 photos", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(activity, 2));
        assertEquals("2/2", text(activity.getWindow().getDecorView(), R.id.txt_selected));
        // The strip's second row removes Camera photo 1; tapping it in the grid adds it back.
        row(activity, R.id.rv_selected, 1).performClick();
        idle();
        assertEquals("1/2", text(activity.getWindow().getDecorView(), R.id.txt_selected));
        tap(activity, 1);

        click(activity, R.id.txt_done);
        // With the count matched, Done finishes with RESULT_OK and returns the picks instead of
        // opening the editor.
        assertTrue(activity.isFinishing());
        assertEquals(ImagePickerActivity.RESULT_OK, shadowOf(activity).getResultCode());
        // The anonymous TypeToken subclass keeps the List<Photo> type that erasure would drop, so
        // Gson builds Photo objects.
        List<Photo> picked = new Gson().fromJson(shadowOf(activity).getResultIntent().getStringExtra("imgList"),
                new TypeToken<List<Photo>>() {
                }.getType());
        // Picks come back in tap order, Camera photos 0 and 1.
        assertEquals(Arrays.asList(camera.get(0).getPath(), camera.get(1).getPath()), paths(picked));
    }

    private static List<String> paths(List<Photo> photos) {
        List<String> paths = new ArrayList<>();
        // Maps each Photo to its path so lists can be compared with assertEquals.
        for (Photo photo : photos) paths.add(photo.getPath());
        return paths;
    }
}
