package com.dorvetec.test.data.sound;

import java.util.ArrayList;
import java.util.List;

/** A song category of the sound server with its tracks; selected marks the category shown. */
public class Song {
    public String name;
    public boolean selected;
    public List<SoundTrack> tracks = new ArrayList<>();
}
