/*
 * Supplies the built-in list of feed tabs as a fixed set of five FeedTab entries.
 */
package com.sankuai.movie.utils;

import com.drarevel.rest.model.community.FeedTab;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class FeedTabs {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<FeedTab> defaultFeedTabs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4853747)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4853747);
        }
        // A new mutable list is built on each call, so callers may change it without affecting
        // later calls.
        ArrayList arrayList = new ArrayList();
        // Only this first tab, with id 0, gets 1 as its third argument. The others get 0. The list
        // keeps insertion order, not id order: 1004 comes after 1015.
        FeedTab feedTab = new FeedTab(0, "推荐", 1);
        FeedTab feedTab2 = new FeedTab(1001, "演唱会", 0);
        FeedTab feedTab3 = new FeedTab(1010, "音乐节", 0);
        FeedTab feedTab4 = new FeedTab(1015, "脱口秀", 0);
        FeedTab feedTab5 = new FeedTab(1004, "话剧音乐节", 0);
        arrayList.add(feedTab);
        arrayList.add(feedTab2);
        arrayList.add(feedTab3);
        arrayList.add(feedTab4);
        arrayList.add(feedTab5);
        return arrayList;
    }
}
