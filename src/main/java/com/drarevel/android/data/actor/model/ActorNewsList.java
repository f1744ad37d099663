/*
 * Page of news items for an actor. getData exposes the newsList field as the page contents that
 * PageBase works with.
 */
package com.drarevel.android.data.actor.model;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ActorNewsList extends PageBase<NewsItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<NewsItem> newsList;

    @Override
    public List<NewsItem> getData() {
        return newsList;
    }
}
