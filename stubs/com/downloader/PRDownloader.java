/* Stand-in for PRDownloader (not served by Maven Central): entry point; see DownloadRequest for the download itself. */
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
