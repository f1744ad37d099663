/*
 * Page of FallFeed items for PageBase, whose getData swaps an empty or null feeds list for a new
 * ArrayList and stores it, so on the normal path the caller gets a non-null list that is the same
 * object held in feeds.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedFallsList extends PageBase<FallFeed> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<FallFeed> feeds;

    @Override // com.drarevel.android.domain.base.page.PageBase
    public List<FallFeed> getData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 661457)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 661457);
        }
        // Because the new list is stored in feeds before it is returned, items the caller adds to
        // the result stay in this page.
        if (CollectionUtils2.isEmpty(this.feeds)) {
            this.feeds = new ArrayList();
        }
        return this.feeds;
    }
}
