package com.sankuai.movie.community.news;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.community.ugchybrid.CommentListBlock;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentListBlock extends CommentListBlock<NewsComment> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NewsCommentListBlock(HeaderFooterRcview headerFooterRcview) {
        super(headerFooterRcview);
        if (PatchProxy.isSupport(new Object[]{headerFooterRcview}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{headerFooterRcview}, this, changeQuickRedirect, false, "");
        }
    }

    @Override // com.sankuai.movie.community.ugchybrid.CommentListBlock
    public List<NewsComment> mergeCommentList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        List<NewsComment> commentViewBeanList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(this.hotCommentList)) {
            commentViewBeanList.add(new NewsComment(2, getHeaderFooterRcview().getContext().getString(R.string.topic_trend_hot)));
            commentViewBeanList.addAll(this.hotCommentList);
        }
        if (!CollectionUtils.isEmpty(this.commentList)) {
            commentViewBeanList.add(new NewsComment(2, getHeaderFooterRcview().getContext().getString(R.string.topic_trend_latest_with_num, Integer.valueOf(this.commentCount))));
            commentViewBeanList.addAll(this.commentList);
        }
        if (CollectionUtils.isEmpty(commentViewBeanList)) {
            commentViewBeanList.add(new NewsComment(2, getHeaderFooterRcview().getContext().getString(R.string.topic_trend_latest)));
            commentViewBeanList.add(new NewsComment(1, ""));
        }
        return commentViewBeanList;
    }
}
