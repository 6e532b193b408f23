/*
 * Runs a video export screen that shows progress text from two callback stages of the shared
 * AppState, status messages from EventBus, and a native ad. initViews registers this screen as
 * AppState's export listener, and each stage callback posts its work to the UI thread before
 * writing the text. When onExportComplete arrives, the path is stored, the shared selection is
 * reset, the temp directory is wiped and recreated, and VideoResultActivity takes over. Back
 * presses only show a wait dialog, so the user cannot leave the screen this way during the export.
 */
package com.dorvetec.test;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetec.test.export.ExportListener;
import com.dorvetec.test.export.model.ExportEvent;
import com.dorvetec.test.util.storage.StoragePaths;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lyrical.videostatusmaker.photovideomaker.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExportActivity extends BaseActivity implements ExportListener {
    /**
     * Static, so it can be read without this instance. onExportComplete writes it just before
     * openExportedVideo puts it into the "url" extra.
     */
    public static String exportedUrl;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Holds the last second-stage percentage shown, which ranges from 25 to 100.
     */
    int progress;
    private AppState selection;
    private TextView progressText;

    private TemplateView templateView;

    /**
     * Called from onCreate after ButterKnife.bind, because txtTitle and ivLeft stay null until
     * then. setExportListener comes after progressText is assigned, since the stage callbacks
     * write to it.
     */
    private void initViews() {
        templateView = findViewById(R.id.nativeTemplateView);
        loadNativeAd();
        txtTitle.setText("Export Video");
        ivLeft.setVisibility(View.INVISIBLE);
        selection = AppState.getInstance();
        progressText = findViewById(R.id.txtProgress);
        startProgressThread();
        selection.setExportListener(this);

    }

    private void openExportedVideo() {

        // The order matters here: AppState is reset and the temp files are removed before the next
        // screen opens. deleteRecursively also removes tempDir itself, so mkdirs recreates it as
        // an empty folder.
        selection.reset();
        deleteRecursively(StoragePaths.tempDir);

        if (!StoragePaths.tempDir.exists()) {
            StoragePaths.tempDir.mkdirs();
        }
        Intent intent = new Intent(ExportActivity.this, VideoResultActivity.class);
        intent.putExtra("url", exportedUrl);
        intent.putExtra("isExpo", true);
        startActivity(intent);
        // Removes this screen from the back stack, so back from the result screen does not return
        // to the export.
        finish();
    }

    /**
     * Requests one native ad using the id from resources. On success the ad is shown in
     * templateView with default styles, and a failed load leaves the template as laid out.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeAds_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();
                templateView.setStyles(styles);
                templateView.setNativeAd(unifiedNativeAd);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A cancelable dialog whose OK button only dismisses it, so the activity keeps running.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Please Wait...");
        builder.setMessage("Please wait, video is exporting...");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void startProgressThread() {
        new Thread(new ProgressRunnable()).start();
    }

    private void updateProgress(int progress) {
        runOnUiThread(new EmptyRunnable());
    }

    // The first stage fills 0-25% of the shown progress
    @Override
    public void onFirstStageProgress(final float progress) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // For example, a progress of 60 gives 60 * 25 / 100 = 15, shown as "Video
                // Rendering 15%". %02d pads single digits, so 8 shows as "08%".
                int tempProgress = (int) (progress * 25.0f / 100);
                progressText.setText(String.format("Video Rendering %02d%%", tempProgress));
            }
        });
    }

    @Override
    public void onExportComplete(String videoPath) {
        // Must be set before openExportedVideo runs, because that method reads it into the intent.
        exportedUrl = videoPath;
        openExportedVideo();
    }

    // The second stage fills 25-100% of the shown progress
    @Override
    public void onSecondStageProgress(final float progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, a progress of 60 gives 45, and adding 25 makes 70%. A progress of 0
                // shows 25%, and 100 shows 100%.
                float currProgress = (progress * 75.0f / 100);
                ExportActivity.this.progress = (int) (25.0f + currProgress);
                progressText.setText(String.format("Video Rendering %02d%%", ExportActivity.this.progress));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so back never closes this screen.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.export_activity);
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(parent, name, context, attributeSet);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(name, context, attributeSet);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener that initViews registered on the shared AppState.
        selection.setExportListener(null);


    }

    /**
     * Event messages replace the progress text. They are delivered between onStart and onStop,
     * where this screen registers and unregisters, and a sticky one posted earlier on register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ExportEvent exportEvent) {
        progressText.setText(exportEvent.message);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop. Registering here also delivers any sticky ExportEvent
        // to onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Works depth first: children are deleted before their parent because File.delete fails on a
     * directory that is not empty. A plain file is simply deleted.
     */
    void deleteRecursively(File f) {
        if (f.isDirectory()) {
            for (File c : f.listFiles())
                deleteRecursively(c);
        }
        f.delete();
    }

    class EmptyRunnable implements Runnable {
        @Override
        public void run() {

        }
    }

    /**
     * Waits 400 ms, then counts j from 0 to 100, sleeping 40 ms and calling updateProgress on each
     * step. That is 101 ticks, about 4.44 s in total. An interrupt ends the loop early and prints
     * the stack trace.
     */
    class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(400);
                int j = 0;

                while (true) {
                    if (j > 100) return;
                    Thread.sleep(40);
                    updateProgress(j);
                    j++;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }


        }
    }

}
