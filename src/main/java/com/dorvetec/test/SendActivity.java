/*
 * Reads the files of the folder_name_two folder under external storage once, in onCreate, and
 * lists their names in a plain ListView. A tapped file is shared through a FileProvider content
 * URI. The file list and the names shown are built in the same order, so a tapped position maps to
 * the same file.
 */
package com.dorvetec.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.lyrical.videostatusmaker.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the saved videos of the output folder, newest name first; a tap shares that video through
 * the share chooser.
 */
public class SendActivity extends BaseActivity {

    private final List<File> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.folder_name_two));
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty and the empty message is shown.
        File[] files = folder.listFiles();
        if (files != null) {
            Collections.addAll(videos, files);
        }
        // Descending name order, as in MyCreationActivity.
        Collections.sort(videos);
        Collections.reverse(videos);

        List<String> names = new ArrayList<>();
        for (File file : videos) {
            names.add(file.getName());
        }
        ListView listView = findViewById(R.id.lv_videos);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                share(videos.get(position));
            }
        });
        if (videos.isEmpty()) {
            listView.setVisibility(View.GONE);
            findViewById(R.id.txt_empty).setVisibility(View.VISIBLE);
        }
    }

    private void share(File file) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("video/mp4");
        // The authority is the package name plus ".fileprovider", which must match the app's
        // declared provider, and the file must lie under a path that provider exposes, or
        // getUriForFile throws.
        send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, "Share video"));
    }
}
