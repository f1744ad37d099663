/*
 * Page of feeds that hands its feeds list to PageBase through getData, with a SpecialFeed config
 * carried alongside.
 */
package com.drarevel.android.presentation.feed.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FeedListV1 extends PageBase<Feed> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Feed> feeds;
    public SpecialFeed config;


    @Override
    public List<Feed> getData() {
        return this.feeds;
    }
}
