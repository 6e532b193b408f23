/* Stand-in for PRDownloader (not served by Maven Central): a download's outcome, called on the main thread. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
