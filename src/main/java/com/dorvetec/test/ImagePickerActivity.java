/*
 * Lets the user pick images from device albums into the shared AppState selection, in one of two
 * modes chosen by AppConstants.isPhotoVideo. MediaLoader delivers the album list through a
 * callback, and only then are the album list and the three-column photo grid built; the horizontal
 * strip of selected images is set up at once. The photo and selected adapters refresh each other
 * through click listeners, which keeps both lists and the count text in step. In photo mode Done
 * opens EditorActivity; otherwise the caller passes an "imgList" JSON list and gets the picks back
 * as JSON in the same extra.
 */
package com.dorvetec.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.dorvetec.test.GWESJTRY.DirectoryAdapter;
import com.dorvetec.test.GWESJTRY.PhotoAdapter;
import com.dorvetec.test.GWESJTRY.SelectedAdapter;
import com.dorvetec.test.util.AppConstants;
import com.dorvetec.test.common.EmptyRecyclerView;
import com.dorvetec.test.listener.DirectoryClickListener;
import com.dorvetec.test.listener.PhotoClickListener;
import com.dorvetec.test.gallery.PhotoDirectory;
import com.dorvetec.test.model.ImageItem;
import com.dorvetec.test.utils.MediaLoader;
import com.dorvetec.test.utils.PermissionUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lyrical.videostatusmaker.photovideomaker.R;
import com.yalantis.ucrop.UCrop;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends BaseActivity {
    @BindView(R.id.ic_arrow)
    ImageView icArrow;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_directory)
    RecyclerView rvDirectory;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    /**
     * A horizontal strip of the current picks, which shows emptyView while it is empty.
     */
    @BindView(R.id.rv_selected)
    EmptyRecyclerView rvSelected;
    private AppState selection;

    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.txt_dir)
    TextView txtDir;
    @BindView(R.id.txt_selected)
    TextView txtSelected;
    @BindView(R.id.empty_view)
    TextView emptyView;
    private PhotoAdapter photoAdapter;
    private DirectoryAdapter directoryAdapter;
    private SelectedAdapter selectedAdapter;
    /**
     * Filled by the MediaLoader callback. The album at index 0 is the one shown first.
     */
    private List<PhotoDirectory> directories = new ArrayList<>();
    private RequestManager requestManager;
    /**
     * Vertical scroll distance per onScrolled callback, in pixels, above which the grid calls
     * pauseRequests() instead of loadMediaIfPermitted().
     */
    private int scrollThreshold = 30;
    /**
     * Images handed in by the caller as "imgList". Outside photo mode, its size is the exact
     * number of picks Done requires.
     */
    private List<ImageItem> preselectedItems = new ArrayList<>();
    private AdView adView;

    private void initAds() {
        // adView is assigned only here, which is why the lifecycle methods check it for null.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private void initViews() {

        initAds();

        selection = AppState.getInstance();
        // Picks from earlier visits are dropped so the count starts fresh.
        selection.pickedImages.clear();
        preselectedItems.clear();

        txtSelected.setText(String.valueOf(selection.getSelectedImages().size()) + "/8");

        // For example, a caller that passes four images sees "0/4" instead of the default "n/8".
        if (getIntent().getExtras() != null) {
            String json = getIntent().getStringExtra("imgList");
            Type type = new com.google.gson.reflect.TypeToken<List<ImageItem>>() {
            }.getType();
            preselectedItems = new com.google.gson.Gson().fromJson(json, type);
            txtSelected.setText("0/" + preselectedItems.size());
        }
        requestManager = Glide.with(this);
        rvSelected.setEmptyView(emptyView);

        Bundle args = new Bundle();
        args.putBoolean("SHOW_GIF", false);
        // Passes SHOW_GIF as false to MediaLoader. The callback appends the albums to directories
        // and then builds the album lists.
        MediaLoader.loadDirectories(this, args, new MediaLoader.MediaLoadListener() {
            @Override
            public void onResult(List<PhotoDirectory> photoDirectories) {
                directories.addAll(photoDirectories);
                setupLists();
            }
        });
        selectedAdapter = new SelectedAdapter(this);
        selectedAdapter.setOnItemClickListener(new PhotoClickListener<Object>() {
            @Override
            public void onClick(View view, Object o) {

                // A click in the strip updates the count and redraws the grid. photoAdapter is
                // only assigned once setupLists has found at least one album.
                showSelectedCount();
                photoAdapter.notifyDataSetChanged();
            }
        });

        rvSelected.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvSelected.setItemAnimator(new DefaultItemAnimator());
        rvSelected.setAdapter(selectedAdapter);
    }

    /** The pick count against the cap: 8 in photo mode, else the number of images handed in. */
    private void showSelectedCount() {
        txtSelected.setText(selection.getSelectedImages().size() + "/" + (AppConstants.isPhotoVideo ? 8 : preselectedItems.size()));
    }

    /**
     * resumeRequests() is called only when PermissionUtil reports the permission. Otherwise
     * nothing happens.
     */
    private void loadMediaIfPermitted() {
        if (!PermissionUtil.hasPermission(this)) return;
        requestManager.resumeRequests();
    }

    /**
     * Builds both album lists from directories. When there are none, only a toast is shown and
     * photoAdapter and directoryAdapter stay unset.
     */
    private void setupLists() {

        if (directories.size() > 0) {
            txtDir.setText(directories.get(0).getName());

            directoryAdapter = new DirectoryAdapter(this, directories, new DirectoryClickListener() {
                @Override
                public void onClick(int position) {
                    // Choosing an album turns the arrow back down and closes the list, just as the
                    // ll_dire toggle does.
                    Glide.with(ImagePickerActivity.this)
                            .load(R.drawable.ic_down)
                            .into(icArrow);
                    txtDir.setText(directories.get(position).getName());
                    rvDirectory.setVisibility(View.GONE);
                    // The chosen index is stored on the adapter before notifyDataSetChanged() is
                    // called. scrollToPosition(0) follows after that.
                    photoAdapter.albumIndex = position;
                    photoAdapter.notifyDataSetChanged();
                    rvPhoto.scrollToPosition(0);
                }
            });
            rvDirectory.setLayoutManager(new LinearLayoutManager(this));
            rvDirectory.setItemAnimator(new DefaultItemAnimator());
            rvDirectory.setAdapter(directoryAdapter);
            directoryAdapter.notifyDataSetChanged();


            // Gets the Glide requestManager, the albums and the number of images handed in.
            photoAdapter = new PhotoAdapter(this, requestManager, directories, preselectedItems.size());
            photoAdapter.setOnItemClickListener(new PhotoClickListener<Object>() {
                @Override
                public void onClick(View view, Object o) {
                    // A grid click updates the count and redraws the strip of picks.
                    showSelectedCount();
                    selectedAdapter.notifyDataSetChanged();
                }
            });
            rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
            rvPhoto.setAdapter(photoAdapter);
            rvPhoto.setItemAnimator(new DefaultItemAnimator());
            photoAdapter.notifyDataSetChanged();
            // Image loading is paused during fast scrolling and resumed once scrolling slows or stops
            rvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // When scrolling goes idle, loading resumes if the permission is granted,
                    // undoing any pause from a fast scroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        loadMediaIfPermitted();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Math.abs covers both directions. A dy of -45 exceeds 30 and calls
                    // pauseRequests(), while a dy of 12 takes the else branch.
                    if (Math.abs(dy) > scrollThreshold) {
                        requestManager.pauseRequests();
                    } else {
                        loadMediaIfPermitted();
                    }
                }
            });
        } else {
            Toast.makeText(selection, "Show other view", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The output is read only for a UCrop.REQUEST_CROP result with RESULT_OK. A
        // UCrop.RESULT_ERROR result reads the error for any request code.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            UCrop.getOutput(data);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back closes an open album list. Only a second back clears the picks and leaves
        // the screen.
        if (rvDirectory.getVisibility() == View.VISIBLE) {
            rvDirectory.setVisibility(View.GONE);
        } else {
            selection.pickedImages.clear();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @OnClick({R.id.iv_back, R.id.ll_dire, R.id.txt_done})
    public void onViewClicked(View view) {
        // Three views route here through the binding, and they are told apart by id.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_dire:
                if (rvDirectory.getVisibility() == View.VISIBLE) {
                    Glide.with(this)
                            .load(R.drawable.ic_down)
                            .into(icArrow);
                    rvDirectory.setVisibility(View.GONE);
                } else {
                    Glide.with(this)
                            .load(R.drawable.ic_arrow_up)
                            .into(icArrow);
                    rvDirectory.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_done:
                if (AppConstants.isPhotoVideo) {
                    // Photo mode needs at least three picks: 0 shows "Please Select Images", 1 or
                    // 2 show "Select More Images", and 3 or more open EditorActivity.
                    if (selection.getSelectedImages().size() == 0) {
                        showMessage("Please Select Images");
                        return;
                    } else if (selection.getSelectedImages().size() <= 2) {
                        showMessage("Select More Images");
                        return;
                    }
                    Intent editorIntent = new Intent(this, EditorActivity.class);
                    startActivity(editorIntent);
                    overridePendingTransition(R.anim.animfadein, R.anim.animfadeout);

                } else {
                    // Outside photo mode the count must match exactly. With 4 images handed in, 3
                    // picks are refused and 4 are returned.
                    if (preselectedItems.size() != selection.pickedImages.size()) {
                        showMessage("Please Select Images");
                        return;
                    }
                    // The launching intent is reused, so its "imgList" extra is overwritten with
                    // the picks as JSON.
                    Intent returnIntent = getIntent();
                    returnIntent.putExtra("imgList", new com.google.gson.Gson().toJson(selection.pickedImages));
                    setResult(RESULT_OK, returnIntent);
                }
                // Both modes close the picker once their checks pass.
                finish();
                break;
        }
    }

}
