/*
 * Exercises the home screen's start-up: checking storage permissions, loading remote settings into
 * AppConstants, writing the watermark and overlay files, and the panels shown when offline or when
 * the settings read fails. Each test builds HomeActivity2 through launch, then inspects views,
 * static AppConstants fields, files under STORAGE and the intents Robolectric recorded. A system
 * property can redirect the settings source; the After method clears it so one test's redirect
 * cannot reach the next.
 */
package com.dorvetec.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.dorvetec.test.gallery.Photo;
import com.dorvetec.test.util.AppConstants;
import com.lyrical.videostatusmaker.photovideomaker.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class HomeActivity2Test extends AppTest {
    /**
     * Whether this file exists shows whether storage set-up ran, so the permission test reads it.
     */
    private final File watermark = new File(STORAGE, AppConstants.folderName + "/watermark.png");

    @After
    public void restoreSettingsFile() {
        System.clearProperty("firebase.database.file");
    }

    private HomeActivity2 launch() {
        // Idling after setup lets settings callbacks posted to the main thread run before any
        // assertion.
        HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        idle();
        return activity;
    }

    private static String text(HomeActivity2 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsTilesAndLoadsRemoteSettings() {
        HomeActivity2 activity = launch();

        // After a successful load the tiles stay visible and the error panel hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_info).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_errorInfo).getVisibility());
        // These values match the settings the load read, so they prove it wrote AppConstants.
        assertEquals("http://127.0.0.1:8089/", AppConstants.baseUrl);
        assertEquals("http://127.0.0.1:8089/two/", AppConstants.baseUrlTwo);
        assertEquals("local-token", AppConstants.songToken);
        assertEquals("name", AppConstants.sortBy);
        assertEquals(3, AppConstants.adsCount);
        assertTrue(watermark.isFile());
        assertTrue(new File(STORAGE, AppConstants.folderName + "/overlay.png").isFile());
    }

    @Test
    public void storageIsPreparedOnlyOnceBothPermissionsAreGranted() {
        // Both storage permissions start denied, so launch asks for both with request code 1 and
        // skips storage set-up.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity2 activity = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(watermark.exists());

        // In the results 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED, so read is granted and
        // write refused; with one refused nothing is written.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, -1});
        assertFalse(watermark.exists());
        // Denied for good: not asked again; denied while the system still lets the app ask: asked again.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        // Once a rationale may be shown for write, the same refusal makes the screen ask again,
        // giving a new request object.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, -1});
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        // With both granted, storage is prepared and the watermark appears.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
        assertTrue(watermark.isFile());
    }

    @Test
    public void offlineShowsThePanelAndRetryLoadsOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network is kept so it can be restored for the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // baseUrl is cleared so the later null check proves the offline launch never loaded
        // settings.
        AppConstants.baseUrl = null;
        HomeActivity2 activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.fl_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_errorInfo).getVisibility());
        assertEquals("No Internet Connection", text(activity, R.id.txt_errorInfo));
        assertNull(AppConstants.baseUrl);

        // With the network back, the retry action loads settings and swaps the panels back.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.findViewById(R.id.txt_errorAction).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_errorInfo).getVisibility());
        assertEquals("http://127.0.0.1:8089/", AppConstants.baseUrl);
    }

    @Test
    public void cancelledReadShowsBackSoonPanel() {
        // Pointing the settings read at a file that does not exist makes it fail, so the back-soon
        // panel replaces the tiles.
        System.setProperty("firebase.database.file", new File(STORAGE, "missing.json").getPath());
        HomeActivity2 activity = launch();
        assertEquals("We'll be back soon", text(activity, R.id.txt_errorTitle));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_errorInfo).getVisibility());
    }

    @Test
    public void tilesPrivacyAndExitDialogOpenTheirScreens() {
        HomeActivity2 activity = launch();
        // A stale pick is added before each of the two tiles to check that both empty the shared
        // selection.
        AppState.getInstance().pickedImages.add(new Photo(1, "/old.png"));
        // Video Maker opens HomeActivity with photo mode off; Photo Video below opens the picker
        // with it on.
        activity.findViewById(R.id.ll_videoMaker).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConstants.isPhotoVideo);
        assertTrue(AppState.getInstance().pickedImages.isEmpty());

        AppState.getInstance().pickedImages.add(new Photo(1, "/old.png"));
        activity.findViewById(R.id.ll_photovideo).performClick();
        assertEquals(ImagePickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppConstants.isPhotoVideo);
        assertTrue(AppState.getInstance().pickedImages.isEmpty());

        activity.findViewById(R.id.ll_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Privacy opens the policy page with ACTION_VIEW.
        activity.findViewById(R.id.privacy).performClick();
        idle();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policy.example/privacy-policy.html", privacy.getDataString());

        // Back shows an exit dialog: No opens the app's store page and keeps the screen, Yes
        // finishes it.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_no).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
