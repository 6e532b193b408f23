/*
 * Shows a pullable list of sounds fetched from a remote API, lets the user preview and download
 * each as an mp3 into a music folder on external storage, and returns a temp copy of the chosen
 * one to the caller. onCreate binds the views and calls initViews, which builds the ads, refresh
 * gesture, music folder, loader dialog and category list and then calls checkConnectionAndLoad.
 * fetchSongs refills the songs list, which the category adapter and each new song adapter are
 * given, and the song adapter's listener sends select, download and play actions back here. One
 * MediaPlayer field is shared by download completion, row play and the lifecycle methods, and
 * onPause and onResume keep pausePosition and pausedPlaying in step.
 */
package com.dorvetec.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetec.test.GWESJTRY.AddSoundAdapter;
import com.dorvetec.test.GWESJTRY.AddSoundDataAdapter;
import com.dorvetec.test.api.ApiClient;
import com.dorvetec.test.api.ApiService;
import com.dorvetec.test.util.AppConstants;
import com.dorvetec.test.listener.CategoryClickListener;
import com.dorvetec.test.listener.SongActionListener;
import com.dorvetec.test.data.sound.Song;
import com.dorvetec.test.model.sound.SongListResponse;
import com.dorvetec.test.util.storage.StoragePaths;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lyrical.videostatusmaker.photovideomaker.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class AddSoundActivity extends BaseActivity {


    /**
     * Replaced by a new adapter on each successful response with at least one entry, and null
     * until the first such response.
     */
    private AddSoundDataAdapter songAdapter;
    private AddSoundAdapter categoryAdapter;

    /**
     * Both adapters are given this one list, and fetchSongs clears and refills it in place rather
     * than assigning a new one, so the category adapter sees the new entries.
     */
    private List<Song> songs = new ArrayList<>();
    private AdView adView;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_song)
    RecyclerView rvSong;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.txt_music)
    TextView txtMusic;
    @BindView(R.id.ll_no_internet)
    LinearLayout llNoInternet;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_localMusic)
    TextView txtLocalMusic;

    private ApiService apiService;
    /**
     * Holds the most recently enqueued request, and each fetch overwrites it.
     */
    private Call<SongListResponse> songsCall;
    @BindView(R.id.swipetorefresh)
    SwipeRefreshLayout swipetorefresh;
    @BindView(R.id.img_Error)
    ImageView imgError;
    @BindView(R.id.txt_errorTitle)
    TextView txtErrorTitle;
    @BindView(R.id.txt_errorInfo)
    TextView txtErrorInfo;

    /**
     * Non-cancelable dialog built in initViews, shown while a download runs, with txtProgress as
     * its percentage label.
     */
    private Dialog loaderDialog;
    private TextView txtProgress;
    private MediaPlayer mediaPlayer;
    /**
     * Playback position in milliseconds saved by onPause and sought to by onResume.
     */
    private int pausePosition;
    /**
     * Set in onPause when it pauses a playing track, so onResume restarts only that one.
     */
    private boolean pausedPlaying;
    /**
     * Downloads are written here as <id>.mp3, and onSongPlay and onSongSelect read the same name
     * back.
     */
    private File musicDir;

    /**
     * The banner's lifecycle is forwarded from onPause, onResume and onDestroy, each of which
     * checks adView for null.
     */
    private void initAds()
    {

        // Set Ads
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    /**
     * Runs on first load, on pull-to-refresh and on a tap on the music tab. With a network it
     * shows the data panel and starts the spinner, which fetchSongs's callbacks turn off; without
     * one it shows the no-internet panel and fetches nothing.
     */
    private void checkConnectionAndLoad() {

        if (isNetworkAvailable()) {
            llData.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            swipetorefresh.setRefreshing(true);
            fetchSongs();
        } else {
            llData.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
        }
    }

    // Copies src into dst, creating dst and its parent folders if they are missing.
    public static void copyFile(File src, File dst) throws IOException {
        // getParentFile returns null for a path with no parent, so dst must name a parent folder.
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();

        if (!dst.exists()) {
            dst.createNewFile();
        }
        // Both channels are closed in finally even when the transfer throws. If the input stream
        // cannot be opened, nothing is open yet; if the output stream fails, only the input
        // channel is closed.
        FileChannel inChannel = null, outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            // FileOutputStream truncates dst when it opens, so a longer older file leaves no stale
            // tail after inChannel.size() bytes are copied from position 0.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }


    /**
     * fileName is the download id that onSongPlay and onSongSelect later use to find
     * musicDir/<id>.mp3. On success the row's txtSelect is shown and the file is loaded into a new
     * MediaPlayer that replaces the old one.
     */
    private void downloadSong(String songUrl, final String fileName, final TextView txtSelect) {

        loaderDialog.show();

        // mkdir creates only the last folder, so the external storage root must already exist.
        if (!musicDir.exists())
            musicDir.mkdir();

        DownloadRequest request = PRDownloader.download(songUrl, String.valueOf(musicDir), fileName + ".mp3")
                .build();

        // Shows the dialog again on resume, since the pause listener dismisses it.
        request.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onStartOrResume() {
                txtProgress.setText("0%");
                loaderDialog.show();
            }
        });

        request.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
                loaderDialog.dismiss();
            }
        });

        request.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });

        request.setOnProgressListener(new OnProgressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgress(Progress progress) {
                // Integer math, multiplying before dividing: 3,500,000 of 7,000,000 bytes gives
                // 350,000,000 / 7,000,000 = 50. Dividing first would give 0 until the last byte.
                long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                txtProgress.setText(progressPercent+"%");
            }
        });

        request.start(new OnDownloadListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadComplete() {
                // Resets the label so the next download starts at 0%.
                txtProgress.setText("0%");
                loaderDialog.dismiss();
                File fileToPlay = new File(musicDir, fileName + ".mp3");
                txtSelect.setVisibility(View.VISIBLE);
                // The previous player is stopped if it still plays, and released before the field
                // gets a new instance.
                if(mediaPlayer != null)
                {
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.stop();
                    mediaPlayer.release();
                }

                // An IOException from setDataSource or prepare is only logged, and the file stays
                // downloaded with txtSelect visible.
                try {
                    mediaPlayer = new MediaPlayer(); // Member variable for MediaPlayer

                    mediaPlayer.setDataSource(fileToPlay.getAbsolutePath()); // can also be a URL
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setVolume(25,25);
                    mediaPlayer.prepare();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            if (player == null || player.isPlaying()) {
                                return;
                            }
                            mediaPlayer.start();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.downloader.Error error) {
                // On error only the dialog closes, and txtSelect is not shown.
                loaderDialog.dismiss();
            }
        });
    }


    /**
     * Retrofit on Android delivers these callbacks on the main thread, so they touch views
     * directly.
     */
    private void fetchSongs() {
        apiService = ApiClient.getClient().create(ApiService.class);
        songsCall = apiService.getSoundList(AppConstants.SOUND_LIST_PARAM);
        songsCall.enqueue(new Callback<SongListResponse>() {
            @Override
            public void onFailure(Call<SongListResponse> call, Throwable t) {
                swipetorefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(Call<SongListResponse> call, Response<SongListResponse> response) {
                // A response that is not successful skips the update, but the spinner is still
                // stopped below.
                if (response.isSuccessful()) {
                    SongListResponse songListResponse = response.body();

                    songs.clear();
                    songs.addAll(songListResponse.data);

                    // The category adapter holds this same list, so notifying it is enough for the
                    // categories to redraw.
                    categoryAdapter.notifyDataSetChanged();

                    if (songs != null && songs.size() > 0) {

                        // Marks the first entry selected before the new song adapter is built.
                        songs.get(0).selected = true;

                        // A new adapter is built on each successful response, and its listener
                        // routes the three row actions back to this activity.
                        songAdapter = new AddSoundDataAdapter(AddSoundActivity.this, songs, 0, new SongActionListener() {
                            @Override
                            public void onSongSelect(String downloadID) {
                                // Each selection overwrites the single temp.mp3 in
                                // StoragePaths.tempDir. A failed copy is shown, and no result
                                // is returned.
                                File fileToPlay = new File(musicDir, downloadID + ".mp3");
                                File tempFile = new File(StoragePaths.tempDir, "temp.mp3");
                                try {
                                    copyFile(fileToPlay,tempFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(AddSoundActivity.this, "Could not copy the song", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The launching intent is reused as the result, with the temp
                                // copy's absolute path added under "url".
                                Intent returnIntent = getIntent();
                                returnIntent.putExtra("url", tempFile.getAbsolutePath());
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            }

                            @Override
                            public void onSongDownload(String songUrl, String downloadID, TextView txtSelect) {
                                downloadSong(songUrl, downloadID, txtSelect);
                            }

                            @Override
                            public void onSongPlay(String downloadID) {
                                // Reads the file that downloadSong wrote for the same id. Any old
                                // player is stopped and released first, so only one instance holds
                                // audio resources.
                                File fileToPlay = new File(musicDir, downloadID + ".mp3");

                                if(mediaPlayer != null)
                                {
                                    if (mediaPlayer.isPlaying())
                                        mediaPlayer.stop();
                                    mediaPlayer.release();
                                }

                                try {
                                    mediaPlayer = new MediaPlayer(); // Member variable for MediaPlayer
                                    mediaPlayer.setDataSource(fileToPlay.getAbsolutePath()); // can also be a URL
                                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    mediaPlayer.setVolume(25,25);
                                    mediaPlayer.prepare();
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer player) {
                                            if (player == null || player.isPlaying()) {
                                                return;
                                            }
                                            mediaPlayer.start();
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // The layout manager and animator are set again on each successful
                        // response, along with the new adapter.
                        rvSong.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        rvSong.setItemAnimator(new DefaultItemAnimator());
                        rvSong.setAdapter(songAdapter);

                        songAdapter.notifyDataSetChanged();
                    }
                }
                swipetorefresh.setRefreshing(false);
            }
        });

    }


    /**
     * The order matters: ads, toolbar, refresh gesture, music folder, loader dialog and category
     * adapter must exist before checkConnectionAndLoad, because it uses swipetorefresh and
     * fetchSongs notifies categoryAdapter.
     */
    private void initViews() {

        initAds();

        txtTitle.setText("Select Music");
        ivRight.setVisibility(View.INVISIBLE);

        // The refresh spinner cycles between the two theme colours.
        swipetorefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark), getResources().getColor(R.color.colorPrimary));
        swipetorefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkConnectionAndLoad();
            }
        });

        musicDir = new File(Environment.getExternalStorageDirectory() + "/" +
                AppConstants.MUSIC_FOLDER);


        loaderDialog = new Dialog(AddSoundActivity.this);
        View dialogView = LayoutInflater.from(AddSoundActivity.this).inflate(R.layout.dialog_loader_sound, null);
        txtProgress = dialogView.findViewById(R.id.txt_progress);
        ImageView animationView = dialogView.findViewById(R.id.animation_view);
        // Glide plays the animated drawable as a GIF in the dialog and caches its source on disk.
        com.bumptech.glide.GifTypeRequest<Integer> requestBuilder = com.bumptech.glide.Glide.with(AddSoundActivity.this).load(R.drawable.anim_dialog).asGif();
        requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
        requestBuilder.into(animationView);
        // A back press or an outside tap cannot close it; the download's pause, complete and error
        // callbacks dismiss it.
        loaderDialog.setCancelable(false);
        loaderDialog.setContentView(dialogView);
        if (loaderDialog.getWindow() != null)
            loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        // A category tap changes which category the song adapter shows and scrolls to the top; it
        // uses songAdapter from an earlier successful response.
        categoryAdapter = new AddSoundAdapter(this, songs, new CategoryClickListener() {
            @Override
            public void onCategoryClick(int index) {
                songAdapter.categoryIndex = index;
                songAdapter.notifyDataSetChanged();
                rvSong.scrollToPosition(0);
            }
        });

        rvCategory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvCategory.setItemAnimator(new DefaultItemAnimator());
        rvCategory.setAdapter(categoryAdapter);

        checkConnectionAndLoad();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.iv_left, R.id.txt_music, R.id.txt_localMusic})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_left:
                onBackPressed();
                break;
            // Tapping the music tab reloads the list the same way pull-to-refresh does.
            case R.id.txt_music:
                checkConnectionAndLoad();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addsound);
        ButterKnife.bind(this);

        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adView != null)
            adView.destroy();

        // Releases the player's native resources when the screen is destroyed.
        if(mediaPlayer!=null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (adView != null)
            adView.pause();

        // Only a player that is playing is paused and flagged, so a stopped or never-started one
        // is left alone on resume.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Example: paused 12,000 ms in, onResume seeks back to 12,000 and starts again.
            pausePosition = mediaPlayer.getCurrentPosition();
            pausedPlaying = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adView != null)
            adView.resume();

        // A player that onPause paused restarts from the position saved there.
        if (mediaPlayer != null && pausedPlaying) {
            // The flag is cleared first, so a later resume without a new pause does not restart
            // playback.
            pausedPlaying = false;
            mediaPlayer.seekTo(pausePosition);
            mediaPlayer.start(); // Your MediaPlayer instance to play
        }
    }

}
