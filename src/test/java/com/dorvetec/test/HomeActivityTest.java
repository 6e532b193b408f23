/*
 * Checks the template browser: a ViewPager of favourites, home and templates pages switched by tab
 * views, a search box that opens SearchActivity, a navigation drawer, and template rows that
 * favourite, unzip and open a preview. Tests write template zips into StoragePaths.templatesDir
 * before start, then drive the real views. RecyclerView rows are read only after list measures and
 * lays out each list at 1000 by 1000. settle draws the window repeatedly so drawer and pager
 * animations reach their end before the next check.
 */
package com.dorvetec.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvetec.test.fragment.FavoritesFragment;
import com.dorvetec.test.fragment.HomeFragment;
import com.dorvetec.test.fragment.TemplatesFragment;
import com.dorvetec.test.util.AppConstants;
import com.dorvetec.test.util.storage.StoragePaths;
import com.lyrical.videostatusmaker.photovideomaker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class HomeActivityTest extends AppTest {

    @Test
    public void tabsSwitchPagesAndShowOnlyTheirSelection() throws IOException {
        template("Alpha");
        HomeActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.videoPager);
        // Pages sit at index 0 favourites, 1 home and 2 templates; home is shown first.
        assertEquals(1, pager.getCurrentItem());
        assertSelected(activity, R.id.home_select);

        // A leftward drag across most of the screen leaves the pager on the home page.
        swipe(pager);
        assertEquals(1, pager.getCurrentItem());

        // Extracted after the (still attached) page loaded: only the tab's RefreshTemplatesEvent shows it.
        assertTrue(new File(StoragePaths.templatesDir, "Alpha").mkdirs());
        click(activity, R.id.templates);
        assertEquals(2, pager.getCurrentItem());
        assertSelected(activity, R.id.templates_select);
        assertEquals(Arrays.asList("Alpha"), names(page(activity, TemplatesFragment.class)));

        click(activity, R.id.favorites);
        assertEquals(0, pager.getCurrentItem());
        assertSelected(activity, R.id.favorites_select);
        // Favourites retitles the bar and hides search; returning home shows search again.
        assertEquals("My Favorite", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.et_search).getVisibility());

        click(activity, R.id.homeall);
        assertEquals(1, pager.getCurrentItem());
        assertSelected(activity, R.id.home_select);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_search).getVisibility());
    }

    @Test
    public void searchOpensSearchActivityWithTheQueryAndClearsTheBox() {
        HomeActivity activity = start();
        EditText etSearch = activity.findViewById(R.id.et_search);

        // A query of only spaces starts nothing.
        etSearch.setText("   ");
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The query is trimmed before it is passed on, and the box is emptied once SearchActivity
        // starts.
        etSearch.setText(" wave ");
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wave", intent.getStringExtra(AppConstants.EXTRA_SEARCH_QUERY));
        assertEquals("", etSearch.getText().toString());
    }

    @Test
    public void drawerEntriesStartTheirScreensAndBackClosesTheDrawerFirst() {
        HomeActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer opens with an animation, so settle runs it to the end before isDrawerOpen is
        // checked.
        click(activity, R.id.img_action);
        settle(activity.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back closes it and leaves the activity running.
        activity.onBackPressed();
        settle(activity.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // Rate and Check update both open the app's store page, built from its package name.
        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        assertEquals(MyCreationActivity.class.getName(), started(activity, R.id.ll_mycreation).getComponent().getClassName());
        assertEquals(SendActivity.class.getName(), started(activity, R.id.ll_upload).getComponent().getClassName());
        assertEquals(store, started(activity, R.id.ll_rate).getDataString());
        assertEquals(store, started(activity, R.id.check_update).getDataString());
        assertEquals("https://policy.example/2020/11/privacy-policy.html", started(activity, R.id.ll_privacy).getDataString());

        // Feedback and Share start a wrapper whose EXTRA_INTENT holds the real intent, as a
        // chooser does: a SENDTO mail intent and a plain-text SEND.
        Intent mail = started(activity, R.id.ll_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());
        Intent share = started(activity, R.id.ll_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the store link, with http in place of https.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store.replace("https", "http")));

        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesListFavouriteAndOpenTemplates() throws IOException {
        template("Alpha");
        template("Beta Wave");
        HomeActivity activity = start();
        HomeFragment home = page(activity, HomeFragment.class);
        FavoritesFragment favorites = page(activity, FavoritesFragment.class);
        // Home lists templates by name without the .zip suffix, in this order; favourites starts
        // empty and shows its empty text.
        assertEquals(Arrays.asList("Alpha", "Beta Wave"), names(home));
        assertEquals(Arrays.asList(), names(favorites));
        assertEquals(View.VISIBLE, favorites.getView().findViewById(R.id.txt_empty).getVisibility());

        // Favouriting the second home row, Beta Wave, adds it to the favourites page once idle has
        // run.
        row(home.getView(), 1).findViewById(R.id.img_favorite).performClick();
        idle();
        assertEquals(Arrays.asList("Beta Wave"), names(favorites));
        assertEquals(View.GONE, favorites.getView().findViewById(R.id.txt_empty).getVisibility());

        // Opening a template unzips it into a folder beside its zip and starts
        // VideoPreviewActivity with the folder path, ending in a separator, and the zip's file
        // name.
        row(favorites.getView(), 0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(StoragePaths.templatesDir.getPath() + File.separator, preview.getStringExtra("fileLocation"));
        assertEquals("Beta Wave.zip", preview.getStringExtra("name"));
        assertTrue(new File(StoragePaths.templatesDir, "Beta Wave/python.json").isFile());

        // Search ignores case and matches part of a name, so "wAV" finds only Beta Wave, whose row
        // opens the same zip.
        Intent search = new Intent(activity, SearchActivity.class).putExtra(AppConstants.EXTRA_SEARCH_QUERY, "wAV");
        SearchActivity searchActivity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        assertEquals(Arrays.asList("Beta Wave"), names(searchActivity.getWindow().getDecorView()));
        row(searchActivity.getWindow().getDecorView(), 0).performClick();
        assertEquals("Beta Wave.zip", shadowOf(searchActivity).getNextStartedActivity().getStringExtra("name"));

        // A broken zip (cut short) opens nothing and leaves no partial folder.
        byte[] zip = java.nio.file.Files.readAllBytes(new File(StoragePaths.templatesDir, "Alpha.zip").toPath());
        // Cut to its first 60 bytes, the file loses the rest of its entries and the zip's closing
        // directory.
        try (FileOutputStream out = new FileOutputStream(new File(StoragePaths.templatesDir, "Alpha.zip"))) {
            out.write(zip, 0, 60);
        }
        // Alpha was never opened in this test, so no folder exists yet; the failed open must show
        // a toast and leave none behind.
        row(home.getView(), 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not open the template", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(StoragePaths.templatesDir, "Alpha").exists());
    }

    private static HomeActivity start() {
        // HomeActivity2's Video Maker tile starts it with a plain intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // Idling lets work posted during start finish before a test reads the lists.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** A template zip with a small python.json and a placeholder output.mp4. */
    private static void template(String name) throws IOException {
        // mkdirs does nothing when the folder exists, so several templates share it.
        StoragePaths.templatesDir.mkdirs();
        File zip = new File(StoragePaths.templatesDir, name + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The images array is empty and output.mp4 is 64 zero bytes; the preview test checks
            // that python.json is unpacked.
            out.putNextEntry(new ZipEntry("python.json"));
            out.write("{\"images\":[]}".getBytes());
            out.putNextEntry(new ZipEntry("output.mp4"));
            out.write(new byte[64]);
        }
    }

    private static void click(HomeActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static Intent started(HomeActivity activity, int id) {
        click(activity, id);
        // Returns the intent the click started, or null if none, taking it off the queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertSelected(HomeActivity activity, int selected) {
        for (int id : new int[] {R.id.favorites_select, R.id.home_select, R.id.templates_select}) {
            // Exactly the selected indicator is VISIBLE; the other two must be INVISIBLE, not
            // GONE.
            assertEquals(id == selected ? View.VISIBLE : View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    /** Runs the drawer's and pager's scroll animations, which advance as the window draws. */
    private static void settle(View root) {
        // The bitmap takes the root's laid-out size; a zero width or height would make
        // createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Forty rounds of 25 ms give about a second of clock time, and each draw advances the
        // animations a step.
        for (int i = 0; i < 40; i++) {
            SystemClock.sleep(25);
            idle();
            root.draw(canvas);
        }
    }

    private static void swipe(View view) {
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at x 900, moves 80 px left every 5 ms for ten steps to reach 100
        // at 50 ms, then lifts there at 55 ms; y stays 500.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 500, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 5, MotionEvent.ACTION_MOVE, 900 - i * 80, 500, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 55, MotionEvent.ACTION_UP, 100, 500, 0));
        // Settling lets any fling or snap-back finish before the page is read.
        settle(view.getRootView());
    }

    private static <T extends Fragment> T page(HomeActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type; a page the pager has not created is not
        // found and fails the test.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static List<String> names(Fragment page) {
        return names(page.getView());
    }

    /** The names the template list under root shows, after a layout pass. */
    private static List<String> names(View root) {
        RecyclerView list = list(root);
        List<String> names = new ArrayList<>();
        // Only rows laid out as child views are counted, so with 1000 px of height a longer list
        // would be cut short.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    private static View row(View root, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so an
        // off-screen row fails here with a NullPointerException.
        return list(root).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.rv_templates);
        // SearchActivity's list is rv_search rather than rv_templates, so the helper serves both
        // screens.
        if (list == null) {
            list = root.findViewById(R.id.rv_search);
        }
        // A fixed 1000 by 1000 measure and layout on every call creates child views for the
        // current data, so rows can be read right after a change.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1000, 1000);
        return list;
    }
}
