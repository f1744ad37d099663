/*
 * Base for a comment block inside a HeaderFooterRcview. It receives the latest comment list as an
 * rx Action1, keeps a copy, has the subclass's mergeCommentList build the display rows, pushes
 * them to the view's HeaderFooterAdapter, and on a later frame fits the list's height to its
 * content. setHybirdResult, setCommentCount and setHotCommentList supply the other inputs that
 * mergeCommentList reads. Only setHotCommentList triggers a rebuild itself, so the result and
 * count must be set before the list arrives. The view's adapter must be a HeaderFooterAdapter, or
 * the cast in call fails.
 */
package com.sankuai.movie.community.ugchybrid;

import android.view.Choreographer;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.rest.model.sns.HybirdResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public abstract class CommentListBlock<D> extends PageableView implements Action1<List<D>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by mergeCommentList; changing it does not refresh the rows until the next rebuild.
     */
    public int commentCount;
    /**
     * The block's own copy of the last list passed to call; after the first call it is never null,
     * only possibly empty.
     */
    public List<D> commentList;
    /**
     * Stored as given, not copied, so later changes by the caller show up at the next rebuild.
     */
    public List<D> hotCommentList;
    /**
     * Null until setHybirdResult is called; subclasses have to handle that case.
     */
    public HybirdResult mHybirdResult;

    public CommentListBlock(HeaderFooterRcview headerFooterRcview) {
        super(headerFooterRcview);
        Object[] args = {headerFooterRcview};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f5ad2d4061fe4c1c888288cc92e948cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f5ad2d4061fe4c1c888288cc92e948cc");
        }
    }

    /**
     * Called from call on every rebuild; it builds the rows from commentList, hotCommentList,
     * commentCount and mHybirdResult.
     */
    public abstract List<D> mergeCommentList();

    public void setHybirdResult(HybirdResult hybirdResult) {
        this.mHybirdResult = hybirdResult;
    }

    @Override
    public void call(List<D> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8a1ea5c89b36955ea6f61ae52b5cfbf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8a1ea5c89b36955ea6f61ae52b5cfbf4");
            return;
        }
        // Guarantees a list exists, so a null input clears to empty instead of leaving the field
        // null.
        if (this.commentList == null) {
            this.commentList = new ArrayList<>();
        }
        if (list != null) {
            // Copies the input so later changes to the caller's list cannot alter the displayed
            // rows.
            this.commentList = new ArrayList<>(list);
        } else if (this.commentList != null) {
            // A null input empties the current list; for example, after 5 comments, call(null)
            // leaves none.
            this.commentList.clear();
        }
        ((HeaderFooterAdapter) getHeaderFooterRcview().getAdapter()).setData(mergeCommentList());
        // Wait until the list has laid out its children before fitting its height.
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void doFrame(long frameTimeNanos) {
                Object[] args = {new Long(frameTimeNanos)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "d430ead2f52762b0d089528bf2abaed3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "d430ead2f52762b0d089528bf2abaed3");
                } else if (CommentListBlock.this.getHeaderFooterRcview().getChildCount() > 0) {
                    CommentListBlock.this.adjustHeight();
                } else {
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        });
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setHotCommentList(List<D> hotCommentList) {
        Object[] args = {hotCommentList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cced0ba797c5359110db2f1d69444d14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cced0ba797c5359110db2f1d69444d14");
            return;
        }
        this.hotCommentList = hotCommentList;
        // Rebuilds with the current latest list so hot comments appear at once; if call has never
        // run, commentList is null and call resets it to empty.
        call(this.commentList);
    }

    private void adjustHeight() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "198120938f1516dcd4b7eaa7c19486d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "198120938f1516dcd4b7eaa7c19486d5");
        } else if (getHeaderFooterRcview().getChildCount() > 0) {
            // The parent's measured height is the upper limit for this list's height.
            View parentView = (View) getHeaderFooterRcview().getParent();
            int allHeight = 0;
            // Adds up the measured heights of the laid-out children; for example, rows of 100, 120
            // and 80 give 300.
            for (int i = 0; i < getHeaderFooterRcview().getChildCount(); i++) {
                allHeight += getHeaderFooterRcview().getChildAt(i).getMeasuredHeight();
            }
            // The list shrinks only when its content is shorter than the parent and every adapter
            // item has a child. Example: 300 against a parent of 800 sets the height to 300 plus
            // the bottom padding. Otherwise the height is pinned to the parent's, with a layout
            // requested only when it differs, which avoids repeated relayouts.
            if (allHeight < parentView.getMeasuredHeight() && getHeaderFooterRcview().getChildCount() == getHeaderFooterRcview().getAdapter().getItemCount()) {
                getHeaderFooterRcview().getLayoutParams().height = getHeaderFooterRcview().getPaddingBottom() + allHeight;
                getHeaderFooterRcview().requestLayout();
            } else if (getHeaderFooterRcview().getLayoutParams().height != parentView.getMeasuredHeight()) {
                getHeaderFooterRcview().getLayoutParams().height = parentView.getMeasuredHeight();
                getHeaderFooterRcview().requestLayout();
            }
        }
    }
}
