package com.sankuai.movie.event.model;

/**
 * A post was deleted.
 */
public class PostDeletedEvent {
}
