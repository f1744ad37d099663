package com.sankuai.movie.event.model;

/**
 * Asks the page to open the comment box; handled once.
 */
public class CommentAutoClickEvent {
    private boolean handled;
    private boolean sticky;

    public boolean isHandled() {
        return handled;
    }

    public boolean isSuccess() {
        return handled;
    }

    public void markHandled() {
        handled = true;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean shouldPost() {
        return sticky;
    }
}
