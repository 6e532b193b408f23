package com.dorvetec.test.export.model;

/** Posted on the EventBus with a message for ExportActivity, e.g. when the export fails. */
public class ExportEvent {
    public final String message;

    public ExportEvent(String message) {
        this.message = message;
    }
}
