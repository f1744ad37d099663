package com.sankuai.movie.event.model;

/**
 * A comment was removed.
 */
public class CommentRemoveEvent {
}
