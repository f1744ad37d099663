package com.sankuai.movie.community.news.event;

import com.sankuai.movie.share.builder.ShareDialog;

/**
 * A news item's comments were loaded; carries the share dialog for the item.
 */
public class NewsCommentsUpdateEvent {
    public final long newsId;
    public final ShareDialog shareDelegate;

    public NewsCommentsUpdateEvent(long newsId, ShareDialog shareDelegate) {
        this.newsId = newsId;
        this.shareDelegate = shareDelegate;
    }
}
