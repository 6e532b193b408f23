/*
 * Plays the video whose path comes in the "url" extra, starting playback at once in the JZ
 * standard player and releasing all players when the screen pauses.
 */
package com.dorvetec.test;

import android.os.Bundle;
import android.view.View;

import com.lyrical.videostatusmaker.photovideomaker.R;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * Plays the video at the "url" extra in the JZ player.
 */
public class VideoResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        JZVideoPlayerStandard videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        videoPlayer.setUp(getIntent().getStringExtra("url"), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        videoPlayer.startVideo();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback as soon as the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes Back, for example to leave full screen, the screen stays open;
        // only otherwise does it close.
        if (JZVideoPlayer.backPress()) return;
        super.onBackPressed();
    }
}
