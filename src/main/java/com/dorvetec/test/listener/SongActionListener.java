package com.dorvetec.test.listener;

import android.widget.TextView;

/** The actions on a track row: use it, download it (with the row's Use button) or play it. */
public interface SongActionListener {
    void onSongSelect(String downloadID);

    void onSongDownload(String songUrl, String downloadID, TextView txtSelect);

    void onSongPlay(String downloadID);
}
