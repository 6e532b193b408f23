package com.dorvetec.test.model.sound;

import com.dorvetec.test.data.sound.Song;

import java.util.List;

/** The sound server's answer to the song list. */
public class SongListResponse {
    public List<Song> data;
}
