package com.dorvetec.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorvetec.test.util.AppConstants;
import com.lyrical.videostatusmaker.photovideomaker.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class HomeActivity2Test extends AppTest {

    @Test
    public void launchShowsTilesAndLoadsRemoteSettings() {
        HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_info).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_errorInfo).getVisibility());
        assertEquals("http://127.0.0.1:8089/", AppConstants.baseUrl);
        assertEquals("http://127.0.0.1:8089/two/", AppConstants.baseUrlTwo);
        assertEquals("local-token", AppConstants.songToken);
        assertEquals("name", AppConstants.sortBy);
        assertEquals(3, AppConstants.adsCount);
        assertTrue(new File(STORAGE, AppConstants.folderName + "/watermark.png").isFile());
        assertTrue(new File(STORAGE, AppConstants.folderName + "/overlay.png").isFile());
    }
}
