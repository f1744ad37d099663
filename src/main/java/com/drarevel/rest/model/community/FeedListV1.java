/*
 * One page of feeds. getData gives the paging base only the feeds list, while config carries a
 * separate special feed alongside it.
 */
package com.drarevel.rest.model.community;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FeedListV1 extends PageBase<Feed> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SpecialFeed config;
    public List<Feed> feeds;

    @Override
    public List<Feed> getData() {
        return feeds;
    }
}
