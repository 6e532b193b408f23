/* Stand-in for PRDownloader (not served by Maven Central): a download's callback, called on the main thread. */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
