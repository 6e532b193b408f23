/* Stand-in for mobile-ffmpeg (not served by Maven Central): runs the system ffmpeg binary and parses its progress output. */
package com.arthenica.mobileffmpeg;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpeg {
    /** How many of ffmpeg's last output lines Config.getLastCommandOutput() keeps. */
    private static final int KEPT_LINES = 40;
    private static volatile Process running;
    private static volatile boolean cancelled;

    private FFmpeg() {
    }

    /**
     * Runs ffmpeg (system property ffmpeg.path, else "ffmpeg" from PATH) with the arguments as given,
     * after -nostdin -hide_banner; blocks until it ends and returns its exit code (0 = success).
     */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        command.add("-nostdin");
        command.add("-hide_banner");
        command.addAll(Arrays.asList(arguments));
        ArrayDeque<String> lines = new ArrayDeque<>();
        Process process = null;
        cancelled = false;
        try {
            // Runs ffmpeg as a separate system process, found by path or on PATH; mobile-ffmpeg
            // itself runs its bundled FFmpeg libraries inside the app's process through JNI.
            process = new ProcessBuilder(command)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .redirectErrorStream(true)
                    .start();
            running = process;
            try (Reader in = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = in.read()) != -1) {
                    if (c == '\n' || c == '\r') {
                        handleLine(line.toString(), lines);
                        line.setLength(0);
                    } else {
                        line.append((char) c);
                    }
                }
                handleLine(line.toString(), lines);
            }
            int code = process.waitFor();
            Config.setLastCommandOutput(String.join("\n", lines));
            return cancelled ? Config.RETURN_CODE_CANCEL : code;
        } catch (IOException e) {
            lines.add("Cannot run " + command.get(0) + ": " + e.getMessage());
            Config.setLastCommandOutput(String.join("\n", lines));
            return cancelled ? Config.RETURN_CODE_CANCEL : 1;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            Config.setLastCommandOutput(String.join("\n", lines));
            return Config.RETURN_CODE_CANCEL;
        } finally {
            running = null;
        }
    }

    /** Stops the running execution, which then returns Config.RETURN_CODE_CANCEL. */
    public static void cancel() {
        Process process = running;
        if (process != null) {
            cancelled = true;
            process.destroy();
        }
    }

    private static void handleLine(String line, ArrayDeque<String> lines) {
        if (line.trim().isEmpty()) {
            return;
        }
        boolean progress = line.contains("time=");
        if (progress && !lines.isEmpty() && lines.peekLast().contains("time=")) {
            lines.removeLast(); // keep only the latest of consecutive progress lines
        }
        lines.add(line);
        if (lines.size() > KEPT_LINES) {
            lines.removeFirst();
        }
        StatisticsCallback callback = Config.statisticsCallback();
        if (callback != null && progress) {
            Statistics statistics = Statistics.parse(line);
            if (statistics != null) {
                callback.apply(statistics);
            }
        }
    }
}
