/*
 * Home screen that prepares folders on external storage, loads remote settings into AppConstants,
 * and sends taps on its tiles to the creation list, the video maker or the photo-video picker.
 * onCreate binds the views and then calls setupUi. setupUi loads the banner ad, wires one shared
 * press-animation click listener, prepares storage or asks for storage access, and then calls
 * showContent. showContent checks the network and, when online, listens on the "vuapp" database
 * node; each value delivered overwrites static fields in AppConstants. On Android M and above,
 * storage setup waits for both storage permissions, either at start or in the permission result
 * callback. Back press opens a two-button exit dialog instead of closing right away.
 */
package com.dorvetec.test;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetec.test.util.storage.StoragePaths;
import com.dorvetec.test.util.AppConstants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lyrical.videostatusmaker.photovideomaker.R;

import lib.touch.press.PressAnimation;
import lib.touch.press.PressAnimationBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class HomeActivity2 extends BaseActivity {

    /**
     * ButterKnife fills these fields through HomeActivity2_ViewBinding during onCreate; they are
     * null before that call and after unbind.
     */
    @BindView(R.id.ll_info) LinearLayout llInfo;
    @BindView(R.id.ll_videoMaker) LinearLayout llVideoMaker;
    @BindView(R.id.ll_creation) LinearLayout llCreation;
    @BindView(R.id.img_Error) ImageView imgError;
    @BindView(R.id.txt_errorTitle) TextView txtErrorTitle;
    @BindView(R.id.txt_errorInfo) TextView txtErrorInfo;
    @BindView(R.id.txt_errorAction) TextView txtErrorAction;
    @BindView(R.id.ll_errorInfo) LinearLayout llErrorInfo;
    @BindView(R.id.ll_photovideo) LinearLayout llPhotovideo;
    @BindView(R.id.process) ProgressBar process;
    @BindView(R.id.fl_view) FrameLayout flView;

    /**
     * Shared singleton whose pickedImages list is cleared before either maker flow starts, so each
     * new flow begins with no earlier picks.
     */
    private AppState appState;
    /**
     * Assigned in setupUi before showContent runs, because loadRemoteConfig reads from it.
     */
    private DatabaseReference databaseReference;
    @BindView(R.id.privacy)
    ImageView privacy;
    /**
     * Kept so the lifecycle methods can pause, resume and destroy the banner; null until loadAd
     * runs.
     */
    private AdView adView;


    /**
     * Creates the app folders and copies bundled images into them, so it must run only once
     * storage access is held. The hidden folder named "/." plus the package name acts as a marker:
     * if it already exists from an earlier launch, StoragePaths.tempDir is deleted with its
     * contents before the marker is made again.
     */
    private void initStorage() {
        // File.delete returns false when the file is absent, so no existence check is needed here.
        StoragePaths.tempFile.delete();
        File packageDir = new File(Environment.getExternalStorageDirectory() + "/." + getPackageName());
        // Output folder named by the folder_name_two string; MyCreationActivity lists this same
        // folder to show saved videos.
        File outputDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folder_name_two));

        // mkdir creates only the last path level, so the parent directory must already exist.
        if (!StoragePaths.appDir.exists()) {
            StoragePaths.appDir.mkdir();
        }

        if (packageDir.exists()) {
            deleteRecursively(StoragePaths.tempDir);
        }

        // mkdir has no effect and returns false when the folder already exists.
        packageDir.mkdir();
        if (!outputDir.exists()) {
            outputDir.mkdir();
        }
        // Runs after the folders exist, so the copied images have a place to go.
        copyAssetsToStorage();
    }

    /**
     * The 'no' button opens the app's store page through ACTION_VIEW with the package name
     * appended, and the 'yes' button finishes the activity. Both buttons dismiss the dialog first,
     * so it is not left showing.
     */
    private void showExitDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.ddddd_eeee, null);
        builder.setView(view);
        // The dialog is captured by both anonymous listeners, which is allowed because it is never
        // reassigned.
        AlertDialog dialog = builder.create();
        final TextView txtNo = view.findViewById(R.id.txt_no);
        final TextView txtYes = view.findViewById(R.id.txt_yes);
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Hides the spinner, shows the info section, and attaches a listener to the "vuapp" child of
     * the database root. addValueEventListener fires once with the current data and again on each
     * later change until it is removed.
     */
    private void loadRemoteConfig() {
        process.setVisibility(View.GONE);
        llInfo.setVisibility(View.VISIBLE);
        databaseReference.getRoot().child("vuapp").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("HomeActivity", "onCancelled: something went wrong " + databaseError.getMessage());
                txtErrorTitle.setText("We'll be back soon");
                txtErrorInfo.setText("We're busy to updating the App :)");
                flView.setVisibility(View.GONE);
                llErrorInfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                process.setVisibility(View.GONE);
                llInfo.setVisibility(View.VISIBLE);
                // Each key is read as its own type. For a missing String key, getValue returns
                // null, so the matching constant becomes null.
                AppConstants.baseUrl = snapshot.child("base_url").getValue(String.class);
                AppConstants.baseUrlTwo = snapshot.child("base_url_two").getValue(String.class);
                AppConstants.songToken = snapshot.child("song_token").getValue(String.class);
                AppConstants.sortBy = snapshot.child("sort_by").getValue(String.class);
                AppConstants.adsCount = snapshot.child("adsCount").getValue(Integer.class);
            }
        });
    }

    /**
     * Order matters here: appState and databaseReference are set before the click listener or
     * showContent can use them. Storage is prepared, or permission is requested, before the remote
     * load begins.
     */
    private void setupUi() {
        loadAd();
        appState = AppState.getInstance();
        databaseReference = FirebaseDatabase.getInstance().getReference();

        // One listener serves all four views: it scales each view to 0.8 on press, with 30 ms
        // press and release times, and then dispatches on the view id.
        PressAnimationBuilder clickAnimation = PressAnimation.applyTo(llCreation, llVideoMaker, llPhotovideo, txtErrorAction);
        clickAnimation.setScale(0.8f);
        clickAnimation.setPressDuration(30);
        clickAnimation.setReleaseDuration(30);
        clickAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent stays null only on paths that return before startActivity.
                Intent intent = null;
                switch (view.getId()) {
                    case R.id.ll_creation:
                        intent = new Intent(HomeActivity2.this, MyCreationActivity.class);
                        break;
                    case R.id.ll_videoMaker:
                        // Both maker paths clear the shared picks and set the global isPhotoVideo
                        // flag to record which entry was taken: false here, true for the
                        // photo-video tile.
                        appState.pickedImages.clear();
                        AppConstants.isPhotoVideo = false;
                        intent = new Intent(HomeActivity2.this, HomeActivity.class);
                        break;
                    case R.id.ll_photovideo:
                        appState.pickedImages.clear();
                        AppConstants.isPhotoVideo = true;
                        intent = new Intent(HomeActivity2.this, ImagePickerActivity.class);
                        break;
                    // The retry text in the error panel runs the network check again instead of
                    // opening a screen.
                    case R.id.txt_errorAction:
                        showContent();
                        return;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });

        // Runtime permissions exist only from API 23 (M). Below that, access is granted at install
        // time, so storage is set up directly.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!hasStoragePermissions())) {
            requestStoragePermission();
        } else {
            initStorage();
        }
        // showContent runs whether or not permission has been granted yet; the remote load does
        // not touch storage.
        showContent();
    }

    private void requestStoragePermission() {
        // onRequestPermissionsResult matches on request code 1. Both permissions are asked for in
        // a single request.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }


    /**
     * Must run after setContentView, since it looks up the banner in the inflated layout before
     * starting a default ad request.
     */
    private void loadAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Copy in the external storage
     */
    private void copyAssetsToStorage() {
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            // list("") returns the names at the asset root. If it fails, files stays null and
            // nothing is copied.
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("HomeActivity", "copyAssets: " + e.getMessage());
        }
        if (files != null) {
            for (String filename : files) {
                // Only these two root assets are copied; any other asset name is skipped.
                if (filename.equals("appLogo.png") || filename.equals("overlay.png")) {
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        in = assetManager.open(filename);
                        String moveTo;
                        // The target folder comes from AppConstants.folderName, not the
                        // folder_name_two output folder, and is created on demand.
                        File file = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.folderName);
                        if (!file.exists()) {
                            file.mkdir();
                        }

                        // the app logo is stored as the watermark
                        if (filename.equals("overlay.png")) {
                            moveTo = "overlay.png";
                        } else {
                            moveTo = "watermark.png";
                        }

                        File outFile = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.folderName, moveTo);
                        // FileOutputStream replaces an existing file, so each storage setup
                        // rewrites both images from the assets.
                        out = new FileOutputStream(outFile);
                        copyStream(in, out);
                    } catch (IOException e) {
                        Log.e("tag", "Failed to copy asset file: " + filename, e);
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                // NOOP
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                Log.e("HomeActivity", "copyAssets: " + e.getMessage());
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Copies in 1 KB chunks until read returns -1, writing only the count actually read. A final
     * partial chunk of 300 bytes therefore writes 300 bytes, not 1024. Neither stream is closed
     * here; the caller owns both.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Chooses between the content frame and the error panel based on network state. When online,
     * it shows the frame and starts the remote load. When offline, it shows "No Internet
     * Connection", and the retry text calls this method again.
     */
    private void showContent() {
        if (isNetworkAvailable()) {
            flView.setVisibility(View.VISIBLE);
            llErrorInfo.setVisibility(View.GONE);
            loadRemoteConfig();
        } else {
            txtErrorTitle.setText("Ooops!");
            txtErrorInfo.setText("No Internet Connection");
            flView.setVisibility(View.GONE);
            llErrorInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works depth-first: children are removed before their parent, because File.delete fails on a
     * directory that is not empty. For a plain file the loop is skipped and only the final delete
     * runs.
     */
    void deleteRecursively(File f) {
        if (f.isDirectory()) {
            for (File child : f.listFiles()) {
                deleteRecursively(child);
            }
        }
        f.delete();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow setContentView so the views exist, and setupUi needs the bound
        // fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        setupUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before loadAd assigned
        // the banner.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the banner follows the activity's visibility.
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Results are merged over defaults of PERMISSION_GRANTED, so a permission absent from the
     * result counts as granted. Storage is prepared only when both are granted; otherwise the
     * request is sent again while the system still lets the app ask. An empty result array does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            Map<String, Integer> perms = new HashMap<>();

            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            if (grantResults.length > 0) {
                // Maps each returned permission to its result by index, overwriting the granted
                // defaults.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    initStorage();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestStoragePermission();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @OnClick(R.id.privacy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.privacy:
                try {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html"));
                    startActivity(viewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * True only when both read and write storage are granted.
     */
    public boolean hasStoragePermissions() {
        // Checks against the application context. If read access is missing, it returns false
        // without checking write.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        }
        return false;
    }
}
