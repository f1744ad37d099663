/*
 * Runnable given to the comment menu as its delete action for one comment. When run, it first
 * sends a click report built from the comment's parameters through the listener's fragment. It
 * then asks the listener to delete that comment, passing the view the menu was opened from.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TopicDetailDeleteAction implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TopicDetailItemListener outer;
    /**
     * Holds the comment to delete; its comment field is read only when run executes.
     */
    public final com.drarevel.android.presentation.mc.impl.ShortCommentHolder.ShortCommentModel model;
    public final View view;

    public TopicDetailDeleteAction(TopicDetailItemListener listener,
            com.drarevel.android.presentation.mc.impl.ShortCommentHolder.ShortCommentModel shortCommentModel, View view) {
        this.outer = listener;
        this.model = shortCommentModel;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c6c8b4e788edb7f33eeda0dfe48c4865", 4611686018427387904L)) {
            // The report is sent first, so the click is logged whatever deleteComment then does.
            this.outer.fragment.mgeReport(CommentUtils.buildCommentParams(this.model.comment), "b_movie_0uuunfzo_mc", false, "click", true);
            // Goes through the static bridge on TopicDetailItemListener to reach the inherited
            // deleteComment.
            TopicDetailItemListener.callDeleteComment(this.outer, this.view, this.model.comment);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c6c8b4e788edb7f33eeda0dfe48c4865");
    }
}
