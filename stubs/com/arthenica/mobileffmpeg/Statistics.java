/* Stand-in for mobile-ffmpeg (not served by Maven Central): runs the system ffmpeg binary and parses its progress output. */
package com.arthenica.mobileffmpeg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One ffmpeg progress line: "frame=  123 fps= 25 ... size=    512kB time=00:00:04.12 bitrate=1017.1kbits/s speed=1.2x". */
public class Statistics {
    private static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*([kKMG]i?B)");
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern SPEED = Pattern.compile("speed=\\s*(\\d+(?:\\.\\d+)?)x");

    private final int videoFrameNumber;
    private final long size;
    private final int time;
    private final double speed;

    public Statistics(int videoFrameNumber, long size, int time, double speed) {
        this.videoFrameNumber = videoFrameNumber;
        this.size = size;
        this.time = time;
        this.speed = speed;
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
        int frame = f.find() ? Integer.parseInt(f.group(1)) : 0;
        long size = 0;
        Matcher s = SIZE.matcher(line);
        if (s.find()) {
            char unit = s.group(2).charAt(0);
            long factor = unit == 'G' ? 1L << 30 : unit == 'M' ? 1L << 20 : 1L << 10;
            size = Long.parseLong(s.group(1)) * factor;
        }
        Matcher sp = SPEED.matcher(line);
        double speed = sp.find() ? Double.parseDouble(sp.group(1)) : 0;
        return new Statistics(frame, size, time, speed);
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    /** Bytes written so far. */
    public long getSize() {
        return size;
    }

    /** Output time reached, in milliseconds. */
    public int getTime() {
        return time;
    }

    public double getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "Statistics{frame=" + videoFrameNumber + ", size=" + size + ", time=" + time + "ms, speed=" + speed + "x}";
    }
}
