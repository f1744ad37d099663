/*
 * Runnable given to the comment menu as its share card callback. It only sends a click report
 * built from the comment's parameters through the listener's fragment; this class does no sharing
 * itself.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TopicDetailShareCardLogger implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TopicDetailItemListener outer;
    /**
     * Only its comment is read, when run executes, to build the report parameters.
     */
    public final com.drarevel.android.presentation.mc.impl.ShortCommentHolder.ShortCommentModel model;

    public TopicDetailShareCardLogger(TopicDetailItemListener listener,
            com.drarevel.android.presentation.mc.impl.ShortCommentHolder.ShortCommentModel shortCommentModel) {
        this.outer = listener;
        this.model = shortCommentModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a patch replacement, the report is sent and run returns; otherwise only the
        // replacement runs.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30651d68cfe1da85949c3e10fa19da6f", 4611686018427387904L)) {
            this.outer.fragment.mgeReport(CommentUtils.buildCommentParams(this.model.comment), "b_u4f6iixo", false, "click", true);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30651d68cfe1da85949c3e10fa19da6f");
    }
}
