package com.sankuai.movie.community.news.event;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

/**
 * A news comment was tapped to reply to it.
 */
public class NewsReplyClickEvent {
    public final NewsComment comment;

    public NewsReplyClickEvent(NewsComment comment) {
        this.comment = comment;
    }
}
