package com.sankuai.movie.movie.moviedetail;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 监听Recycler滚动。
 */
public class MajorCommentScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MajorCommentView commentView;

    public MajorCommentScrollListener(MajorCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, "");
            return;
        }

        MajorCommentView.getTitleContainer(commentView).onRecyclerScrolled(MajorCommentView.getRecyclerView(commentView), dx);
        MajorCommentView.dispatchScroll(commentView, MajorCommentView.getRecyclerView(commentView), dx);
    }
}
