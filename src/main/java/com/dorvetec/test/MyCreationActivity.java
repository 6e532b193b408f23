/*
 * Lists saved videos from the folder named by folder_name_two in a two-column grid. onCreate binds
 * the views and calls setupViews. setupViews loads the banner, builds a loading dialog that cannot
 * be cancelled, attaches a VideoAdapter over the videoPaths list, and starts LoadVideosTask. The
 * task shows the dialog and scans the folder off the main thread. Back on the main thread, it
 * orders the paths newest-name-first, refills videoPaths in place, and switches between the grid
 * and the empty panel.
 */
package com.dorvetec.test;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetec.test.GWESJTRY.VideoAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lyrical.videostatusmaker.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyCreationActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rv_mycreation) RecyclerView rvMycreation;
    @BindView(R.id.rl_data) public RelativeLayout rlData;
    @BindView(R.id.img_Error) ImageView imgError;
    @BindView(R.id.ll_errorInfo) public LinearLayout llErrorInfo;

    /**
     * Created in createLoadingDialog. The task's onPreExecute and onPostExecute both use it, so
     * setupViews builds it before starting the task.
     */
    public Dialog loadingDialog;
    /**
     * Handed to the adapter at construction and only ever cleared and refilled here, never
     * reassigned.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    private VideoAdapter adapter;
    private AdView adView;

    private void loadAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * doInBackground runs on a worker thread. onPreExecute and onPostExecute run on the main
     * thread, so all view and adapter updates happen in those two.
     */
    private class LoadVideosTask extends AsyncTask<Void, Void, List<String>> {

        @Override
        protected List<String> doInBackground(Void... params) {
            List<String> paths = new ArrayList<>();
            String path = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.folder_name_two);
            File directory = new File(path);
            // A missing or unlistable folder gives an empty list, which leads to the empty panel.
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    paths.add(file.getAbsolutePath());
                }
            }
            return paths;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);

            loadingDialog.dismiss();
            // Sorting by full path and then reversing gives descending name order: v1.mp4, v3.mp4,
            // v2.mp4 becomes v3, v2, v1.
            Collections.sort(list);
            Collections.reverse(list);
            videoPaths.clear();
            videoPaths.addAll(list);
            // The list is refilled before the redraw, so the adapter sees the new contents.
            adapter.notifyDataSetChanged();
            if (videoPaths.size() > 0) {
                llErrorInfo.setVisibility(View.GONE);
                rlData.setVisibility(View.VISIBLE);
            } else {
                rlData.setVisibility(View.GONE);
                llErrorInfo.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected void onPreExecute() {
           loadingDialog.show();
        }


    }
    /**
     * The window background is transparent, so only the loader layout shows. The dialog cannot be
     * cancelled, so the user waits for the scan to finish.
     */
    private void createLoadingDialog () {
        loadingDialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_loader, null);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(view);
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void setupViews () {
        loadAd();
        txtTitle.setText("My Video");
        createLoadingDialog();
        adapter = new VideoAdapter(this, videoPaths);
        // Two columns; setHasFixedSize tells RecyclerView that item changes do not alter its own
        // size.
        rvMycreation.setLayoutManager(new GridLayoutManager(this, 2));
        rvMycreation.setHasFixedSize(true);
        rvMycreation.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Started last, after the dialog and adapter it depends on exist.
        new LoadVideosTask().execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);
        ButterKnife.bind(this);

        setupViews();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before loadAd assigned the banner.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
