/*
 * Carries one approved movie comment; the final field keeps the reference fixed once the event is
 * built.
 */
package com.sankuai.movie.eventbus.events;

import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;

/**
 * A movie comment was approved.
 */
public class CommentApprovedEvent {
    public final MYMovieComment comment;

    public CommentApprovedEvent(MYMovieComment comment) {
        this.comment = comment;
    }
}
