package com.sankuai.common.receivers;

/**
 * Posted on the event bus while a page's work runs: type 4 asks the page to show a progress
 * dialog with the message, any other type to dismiss it.
 */
public final class ProgressEvent {
    public int type;
    public String message;

    public ProgressEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
