/*
 * Turns one TvFeedList response into a page of feeds: the list is copied, the response paging is
 * translated into the page type the list fragments use, and the response timestamp is kept beside
 * them.
 */
package com.sankuai.movie.tv.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.rest.model.community.Feed;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the TV feed list as the paged list fragments read it.
 */
public class TvFeedPage extends PageBase<Feed> {
    private final List<Feed> feeds;

    public TvFeedPage(TvFeedList response) {
        List<Feed> data = response.getData();
        // A null data list becomes an empty list, so getData never returns null.
        this.feeds = data != null ? new ArrayList<>(data) : new ArrayList<Feed>();
        com.drarevel.ktx.scenes.paging.Paging paging = response.getPaging();
        // Without paging in the response, paging is not set here.
        if (paging != null) {
            this.paging = new Paging(paging.getHasMore(), paging.getLimit(), paging.getOffset(), paging.getTotal());
        }
        this.timestamp = response.getTimestamp();
    }

    @Override
    public List<Feed> getData() {
        return this.feeds;
    }
}
