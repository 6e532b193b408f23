/*
 * Checks, under Robolectric, that VideoResultActivity started with a "url" extra passes that same
 * path to the JZVideoPlayerStandard view with id videoplayer.
 */
package com.dorvetec.test;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.jzvd.JZVideoPlayerStandard;

import com.lyrical.videostatusmaker.photovideomaker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VideoResultActivityTest extends AppTest {

    @Test
    public void playsTheVideoOfItsUrl() {
        Intent intent = new Intent().putExtra("url", "/sdcard/x.mp4");
        ActivityController<VideoResultActivity> controller = Robolectric.buildActivity(VideoResultActivity.class, intent).setup();
        idle();
        JZVideoPlayerStandard player = controller.get().findViewById(R.id.videoplayer);
        assertEquals("/sdcard/x.mp4", player.getCurrentUrl().toString());
        // Takes the activity through pause, stop and destroy so its lifecycle ends within the
        // test.
        controller.pause().stop().destroy();
    }
}
