/* Stand-in for mobile-ffmpeg (not served by Maven Central): runs the system ffmpeg binary and parses its progress output. */
package com.arthenica.mobileffmpeg;

public final class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static volatile StatisticsCallback statisticsCallback;
    private static volatile String lastCommandOutput = "";

    private Config() {
    }

    /** Sets the callback that receives each progress line of later executions; null disables it. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** The last lines that ffmpeg printed in the most recent execution. */
    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    static StatisticsCallback statisticsCallback() {
        return statisticsCallback;
    }

    static void setLastCommandOutput(String output) {
        lastCommandOutput = output;
    }
}
