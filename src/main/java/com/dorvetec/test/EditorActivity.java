/*
 * Editor for photo mode: it builds one thumbnail per photo in AppState's selection and keeps the
 * music path that AddSoundActivity returns. On Export it hands the selection and that path to a
 * PhotoExporter thread, then replaces itself with ExportActivity. The selection is read once in
 * onCreate, so later changes made elsewhere are not shown here.
 */
package com.dorvetec.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvetec.test.export.PhotoExporter;
import com.dorvetec.test.gallery.Photo;
import com.lyrical.videostatusmaker.photovideomaker.R;

import java.io.File;

/**
 * Photo mode's editor: shows the picked photos, lets the user choose music in AddSoundActivity,
 * and Export starts the photo export and opens ExportActivity.
 */
public class EditorActivity extends BaseActivity {
    private static final int REQUEST_MUSIC = 1001;

    private TextView txtMusicName;
    /** The chosen music's path, null for none. */
    private String musicPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        txtMusicName = (TextView) findViewById(R.id.txt_music_name);

        LinearLayout llPhotos = (LinearLayout) findViewById(R.id.ll_photos);
        // Thumbnail width of 100dp converted to pixels, e.g. 100 * density 2.0 = 200 px; the
        // height fills the strip.
        int width = (int) (100 * getResources().getDisplayMetrics().density);
        for (Photo photo : AppState.getInstance().getSelectedImages()) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            // These margins are raw pixels, not dp.
            params.setMargins(4, 4, 4, 4);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            llPhotos.addView(imageView);
            Glide.with(this).load(photo.getPath()).into(imageView);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.txt_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(EditorActivity.this, AddSoundActivity.class), REQUEST_MUSIC);
            }
        });
        findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ExportActivity registers itself as the listener; reports before that are skipped.
                new PhotoExporter(EditorActivity.this, AppState.getInstance().getSelectedImages(), musicPath).start();
                startActivity(new Intent(EditorActivity.this, ExportActivity.class));
                // finish() takes the editor off the back stack, so Back from ExportActivity does
                // not return here.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data sets the path; a cancel keeps the previous
        // choice, or null for no music.
        if (requestCode == REQUEST_MUSIC && resultCode == RESULT_OK && data != null) {
            musicPath = data.getStringExtra("url");
            // Shows only the file name, e.g. a path ending in /music/song.mp3 shows song.mp3.
            txtMusicName.setText(new File(musicPath).getName());
        }
    }
}
