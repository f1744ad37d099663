package com.sankuai.movie.event.model;

/**
 * Carries a result to the pages that show it.
 */
public class ResultEvent {
    public Object data;
}
