/*
 * Page model for a video feed: getData hands the page base the feeds list, replacing a missing or
 * empty list with a new empty ArrayList so the unpatched body never returns null.
 */
package com.sankuai.movie.pgcandtrailer.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class FeedVideos extends PageBase<Feed> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Feed> feeds;

    @Override
    public List<Feed> getData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the dispatcher's result is returned
        // and the body below is skipped.
        if (PatchProxy.isSupport(args, this, redirect, 1553048)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 1553048);
        }
        if (CollectionUtils2.isEmpty(this.feeds)) {
            this.feeds = new ArrayList();
        }
        return this.feeds;
    }
}
