/*
 * Carries the deleted comment and its id in two public, mutable fields.
 */
package com.sankuai.movie.eventbus.events;

import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;

/**
 * A comment was deleted.
 */
public class CommentDeleteEvent {
    public MYMovieComment comment;
    public long commentId;
}
