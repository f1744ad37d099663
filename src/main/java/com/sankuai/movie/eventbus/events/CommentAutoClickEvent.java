package com.sankuai.movie.eventbus.events;

/**
 * Asks the comment page to open the comment box.
 */
public class CommentAutoClickEvent extends RefreshEvent {
    public CommentAutoClickEvent() {
        super(-1);
    }
}
