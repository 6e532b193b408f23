/* Stand-in for mobile-ffmpeg (not served by Maven Central): runs the system ffmpeg binary and parses its progress output. */
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
