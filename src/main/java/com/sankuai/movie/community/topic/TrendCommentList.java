/*
 * Builds the rows for a topic's comment list from the block's loaded data. canLoadMore returns a
 * new list with a hot section taken from pendingItems and a latest section taken from items, each
 * led by a header row. Both sections depend on the hybrid result's entity allowing comments;
 * otherwise the list is empty. The inherited fields hybridResult, pendingItems, items and
 * pageIndex are read but never changed here.
 */
package com.sankuai.movie.community.topic;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.ugchybrid.RelativeListBlock;

import java.util.ArrayList;
import java.util.List;

public final class TrendCommentList extends RelativeListBlock<TopicComment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrendCommentList(HeaderFooterRcview headerFooterRcview) {
        super(headerFooterRcview);
        // The patch check runs after super, because a Java constructor must call super first.
        // There is no return after dispatch, so construction finishes the same way either way.
        Object[] objArr = {headerFooterRcview};
        ChangeQuickRedirect changeQuickRedirect = TrendCommentList.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15192718)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15192718);
        }
    }

    @Override // com.sankuai.movie.community.ugchybrid.RelativeListBlock
    public final List<TopicComment> canLoadMore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TrendCommentList.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4862931)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4862931);
        }
        // A new list on each call, so callers can add or remove rows without changing the block's
        // own lists.
        List<TopicComment> arrayList = new ArrayList<>();
        // Section headers use type -10; type -11 marks an empty latest section.
        if (!(this.hybridResult == null || this.hybridResult.entity == null || !this.hybridResult.entity.supportComment)) {
            // Reached only when hybridResult and its entity are non-null and supportComment is
            // true. The hot section, header included, is left out entirely when pendingItems is
            // empty.
            if (!CollectionUtils2.isEmpty(this.pendingItems)) {
                arrayList.add(new TopicComment(-10, getRecyclerView().getContext().getString(R.string.topic_trend_hot)));
                arrayList.addAll(this.pendingItems);
            }
            // The count in this header comes from pageIndex, not from the list size. When
            // the list is empty, a plain header plus a placeholder row is added instead.
            if (!CollectionUtils2.isEmpty(this.items)) {
                // Example: with pageIndex 3 and five items, the section is this header with 3
                // formatted in, followed by the five comments.
                arrayList.add(new TopicComment(-10, getRecyclerView().getContext().getString(R.string.topic_trend_latest_with_num, Integer.valueOf(this.pageIndex))));
                arrayList.addAll(this.items);
            } else {
                arrayList.add(new TopicComment(-10, getRecyclerView().getContext().getString(R.string.topic_trend_latest)));
                // With comments allowed, no pending items and no items, the whole result is
                // exactly two rows: the plain header of type -10 and this row of type -11 with
                // empty text.
                arrayList.add(new TopicComment(-11, ""));
            }
        }
        return arrayList;
    }
}
