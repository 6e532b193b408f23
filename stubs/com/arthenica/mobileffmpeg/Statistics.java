/* Stand-in for mobile-ffmpeg (not served by Maven Central): runs the system ffmpeg binary and parses its progress output. */
package com.arthenica.mobileffmpeg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One ffmpeg progress line: "frame=  123 fps= 25 ... time=00:00:04.12 bitrate=1017.1kbits/s speed=1.2x". */
public class Statistics {
    private static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final int videoFrameNumber;
    private final int time;

    private Statistics(int videoFrameNumber, int time) {
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
    }

    /** Parses a progress line; null when the line is not one (it has no "time=" value). */
    static Statistics parse(String line) {
        Matcher t = TIME.matcher(line);
        if (!t.find()) {
            return null;
        }
        double seconds = Integer.parseInt(t.group(2)) * 3600.0 + Integer.parseInt(t.group(3)) * 60.0
                + Double.parseDouble(t.group(4));
        int time = t.group(1).isEmpty() ? (int) Math.round(seconds * 1000) : 0;
        Matcher f = FRAME.matcher(line);
        return new Statistics(f.find() ? Integer.parseInt(f.group(1)) : 0, time);
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    /** Output time reached, in milliseconds. */
    public int getTime() {
        return time;
    }
}
