package com.dorvetec.test.data.sound;

/** One track: its title, the name it is stored under (without ".mp3") and where to download it. */
public class SoundTrack {
    public String title;
    public String fileName;
    public String url;
}
