package com.dorvetec.test.video.common;

/** The template export's progress in percent, posted on the EventBus. */
public class ProgressEvent {
    public final int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }
}
