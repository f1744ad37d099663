/*
 * Builds the flat row list for a comment section on top of RelativeListBlock. canLoadMore puts a
 * type-2 heading NewsComment before the pendingItems group and another before the items group.
 * When both groups are empty, it returns a heading and a type-1 entry instead. Each method first
 * offers its call to the PatchProxy redirect, which may replace the body.
 */
package com.sankuai.movie.community.news;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.ugchybrid.RelativeListBlock;

import java.util.ArrayList;
import java.util.List;

public final class NewsCommentSectionAdapter extends RelativeListBlock<NewsComment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewsCommentSectionAdapter(HeaderFooterRcview headerFooterRcview) {
        super(headerFooterRcview);
        Object[] objArr = {headerFooterRcview};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // super(headerFooterRcview) has already run before this check, so a patch can add work
        // here but cannot skip the base setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10828117)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10828117);
        }
    }

    @Override
    public final List<NewsComment> canLoadMore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported redirect returns the whole list, and the grouping below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6404232)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6404232);
        }
        ArrayList<NewsComment> arrayList = new ArrayList<>();
        // The topic_trend_hot heading is added only when pendingItems has entries, so an empty
        // group never gets a heading.
        if (!CollectionUtils2.isEmpty(this.pendingItems)) {
            arrayList.add(new NewsComment(2, getRecyclerView().getContext().getString(R.string.topic_trend_hot)));
            arrayList.addAll(this.pendingItems);
        }
        if (!CollectionUtils2.isEmpty(this.items)) {
            // pageIndex fills the heading's format argument; with two pending entries and five
            // items the result holds 1+2+1+5 = 9 entries.
            arrayList.add(new NewsComment(2, getRecyclerView().getContext().getString(R.string.topic_trend_latest_with_num, Integer.valueOf(this.pageIndex))));
            arrayList.addAll(this.items);
        }
        // This happens only when both groups were empty, so the returned list is never empty: a
        // heading, then a type-1 row with empty text.
        if (CollectionUtils2.isEmpty(arrayList)) {
            arrayList.add(new NewsComment(2, getRecyclerView().getContext().getString(R.string.topic_trend_latest)));
            arrayList.add(new NewsComment(1, ""));
        }
        return arrayList;
    }
}
