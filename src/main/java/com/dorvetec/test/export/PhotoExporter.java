package com.dorvetec.test.export;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.dorvetec.test.AppState;
import com.dorvetec.test.export.model.ExportEvent;
import com.dorvetec.test.gallery.Photo;
import com.dorvetec.test.util.storage.StoragePaths;
import com.lyrical.videostatusmaker.photovideomaker.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo export, run on a thread of its own. Stage 1 makes a slideshow of the photos into
 * StoragePaths.tempFile; stage 2 adds the music (cut to the video's length), or none, into a new
 * mp4 in the output folder. Both report to AppState's ExportListener; a failure posts an
 * ExportEvent.
 */
public class PhotoExporter {
    /** How long each photo is shown, in seconds. */
    private static final int PHOTO_SECONDS = 2;
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    private final List<String> photoPaths = new ArrayList<>();
    private final String musicPath;
    private final File outputDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** musicPath may be null for a video without sound. */
    public PhotoExporter(Context context, List<Photo> photos, String musicPath) {
        for (Photo photo : photos) {
            photoPaths.add(photo.getPath());
        }
        this.musicPath = musicPath;
        this.outputDir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.folder_name_two));
    }

    /** Starts the export on a new thread, after dropping an earlier export's failure event. */
    public void start() {
        EventBus.getDefault().removeStickyEvent(ExportEvent.class);
        new Thread(new Runnable() {
            @Override
            public void run() {
                export();
            }
        }).start();
    }

    private void export() {
        StoragePaths.tempDir.mkdirs();
        outputDir.mkdirs();
        final int totalMillis = photoPaths.size() * PHOTO_SECONDS * 1000;

        if (!run(slideshowArgs(), 1, totalMillis)) return;
        final File output = new File(outputDir, "video_" + System.currentTimeMillis() + ".mp4");
        if (!run(musicArgs(output, totalMillis), 2, totalMillis)) return;

        // onExportComplete opens the next screen, so it runs on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ExportListener listener = AppState.getInstance().getExportListener();
                if (listener != null) {
                    listener.onExportComplete(output.getAbsolutePath());
                }
            }
        });
    }

    /**
     * Each photo looped for PHOTO_SECONDS, scaled and padded to WIDTHxHEIGHT, then concatenated.
     * -xerror ends the run at a photo that does not decode, which -loop 1 would read forever.
     */
    private String[] slideshowArgs() {
        List<String> args = new ArrayList<>();
        args.add("-y");
        args.add("-xerror");
        StringBuilder filter = new StringBuilder();
        StringBuilder concat = new StringBuilder();
        for (int i = 0; i < photoPaths.size(); i++) {
            args.add("-loop");
            args.add("1");
            args.add("-t");
            args.add(String.valueOf(PHOTO_SECONDS));
            args.add("-i");
            args.add(photoPaths.get(i));
            filter.append("[").append(i).append(":v]scale=").append(WIDTH).append(":").append(HEIGHT)
                    .append(":force_original_aspect_ratio=decrease,pad=").append(WIDTH).append(":").append(HEIGHT)
                    .append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25,format=yuv420p[v").append(i).append("];");
            concat.append("[v").append(i).append("]");
        }
        filter.append(concat).append("concat=n=").append(photoPaths.size()).append(":v=1:a=0[out]");
        args.add("-filter_complex");
        args.add(filter.toString());
        args.add("-map");
        args.add("[out]");
        args.add("-c:v");
        args.add("libx264");
        args.add("-preset");
        args.add("ultrafast");
        args.add("-pix_fmt");
        args.add("yuv420p");
        args.add(StoragePaths.tempFile.getAbsolutePath());
        return args.toArray(new String[0]);
    }

    /** The slideshow with the music cut to its length, or the slideshow copied when there is none. */
    private String[] musicArgs(File output, int totalMillis) {
        String video = StoragePaths.tempFile.getAbsolutePath();
        if (musicPath == null) {
            return new String[]{"-y", "-i", video, "-c", "copy", output.getAbsolutePath()};
        }
        return new String[]{"-y", "-i", video, "-i", musicPath, "-map", "0:v", "-map", "1:a",
                "-c:v", "copy", "-c:a", "aac", "-t", String.valueOf(totalMillis / 1000.0),
                output.getAbsolutePath()};
    }

    /**
     * Runs one stage's FFmpeg command, reporting its percentage (100 once it succeeds); on failure
     * posts an ExportEvent with ffmpeg's last output line, sticky, as ffmpeg may fail before
     * ExportActivity has registered.
     */
    private boolean run(String[] args, final int stage, final int totalMillis) {
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                report(stage, Math.min(100f, statistics.getTime() * 100f / totalMillis));
            }
        });
        int result = FFmpeg.execute(args);
        Config.enableStatisticsCallback(null);
        if (result == 0) {
            report(stage, 100f);
            return true;
        }
        String[] lines = Config.getLastCommandOutput().split("\n");
        EventBus.getDefault().postSticky(new ExportEvent("Export failed: " + lines[lines.length - 1]));
        return false;
    }

    /** Reports to the listener registered at this moment, if any. */
    private static void report(int stage, float percent) {
        ExportListener listener = AppState.getInstance().getExportListener();
        if (listener == null) return;
        if (stage == 1) {
            listener.onFirstStageProgress(percent);
        } else {
            listener.onSecondStageProgress(percent);
        }
    }
}
