/*
 * Page of Feed items for PageBase that also carries a TopicFeed config; getData returns the feeds
 * field as it is, including null, without copying it.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class FeedListV1 extends PageBase<Feed> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TopicFeed config;
    public List<Feed> feeds;

    @Override // com.drarevel.android.domain.base.page.PageBase
    public List<Feed> getData() {
        return this.feeds;
    }
}
