package com.dorvetec.test;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Makes test media with Debian's ffmpeg. */
final class Media {

    /** Runs ffmpeg with these arguments and fails the test when it fails. */
    static void ffmpeg(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new IOException("ffmpeg failed: " + output);
        }
    }

    /** A sine tone of the given seconds (mp3 or any format the name asks for). */
    static File tone(File file, int seconds) throws IOException, InterruptedException {
        file.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, file.getPath());
        return file;
    }

    /** A still image of one colour, e.g. "red" or "0x00FF00". */
    static File image(File file, String colour, int width, int height) throws IOException, InterruptedException {
        file.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "color=c=" + colour + ":s=" + width + "x" + height, "-frames:v", "1", file.getPath());
        return file;
    }
}
