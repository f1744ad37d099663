/*
 * Builds the flat row list for a topic's comment block by merging the hot and latest comment lists
 * held by CommentListBlock, inserting title rows before each section. Rows are produced only when
 * the hybrid result's entity supports comments; otherwise the list is empty and nothing shows.
 */
package com.sankuai.movie.community.topic;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.ugchybrid.CommentListBlock;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentBlock extends CommentListBlock<TopicComment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TopicCommentBlock(HeaderFooterRcview headerFooterRcview) {
        super(headerFooterRcview);
        Object[] args = {headerFooterRcview};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "127d6ce5dc1ddba0f5afe2b084ae7fc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "127d6ce5dc1ddba0f5afe2b084ae7fc4");
        }
    }

    @Override
    public List<TopicComment> mergeCommentList() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c2c3359930ef45c288f0e68d79ebc58c", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, false, "c2c3359930ef45c288f0e68d79ebc58c");
        }
        // Item type -10 is a section title, -11 the placeholder shown when there are no comments.
        List<TopicComment> list = new ArrayList<>();
        // A null result, a null entity, or supportComment set to false all return an empty list,
        // which hides every section including the placeholder.
        if (!(this.mHybirdResult == null || this.mHybirdResult.entity == null || !this.mHybirdResult.entity.supportComment)) {
            // The hot section appears only when hot comments exist; unlike the latest section, it
            // never gets a placeholder.
            if (!CollectionUtils2.isEmpty(this.hotCommentList)) {
                list.add(new TopicComment(-10, getHeaderFooterRcview().getContext().getString(R.string.topic_trend_hot)));
                list.addAll(this.hotCommentList);
            }
            // Example: 2 hot and 0 latest give 5 rows, namely the hot title, two comments, the
            // latest title and the placeholder. With 3 latest and commentCount 12, the title shows
            // 12, not the list size.
            if (!CollectionUtils2.isEmpty(this.commentList)) {
                list.add(new TopicComment(-10, getHeaderFooterRcview().getContext().getString(R.string.topic_trend_latest_with_num, Integer.valueOf(this.commentCount))));
                list.addAll(this.commentList);
            } else {
                list.add(new TopicComment(-10, getHeaderFooterRcview().getContext().getString(R.string.topic_trend_latest)));
                list.add(new TopicComment(-11, ""));
            }
        }
        return list;
    }
}
