/*
 * Holds a once-only handled flag: isSuccess reports it and markHandled sets it; shouldPost reports
 * the sticky flag.
 */
package com.sankuai.movie.event.model;

/**
 * A comment was updated; handled once.
 */
public class CommentUpdateEvent {
    private boolean handled;
    private boolean sticky;

    public boolean isSuccess() {
        return handled;
    }

    public void markHandled() {
        handled = true;
    }

    public boolean shouldPost() {
        return sticky;
    }
}
