package com.dorvetec.test.export;

/**
 * Told the photo export's progress: each stage in percent, then the finished video's path.
 */
public interface ExportListener {
    void onFirstStageProgress(float progress);

    void onSecondStageProgress(float progress);

    void onExportComplete(String path);
}
