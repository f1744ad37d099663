/*
 * Runnable given to the comment menu as its delete callback. When run, it logs a click event for
 * the comment and then asks the owning listener to delete that comment. The listener, model and
 * view are captured when the menu opens, so the log and the delete act on the same comment and
 * view.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentUtils;
import android.view.View;

import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShortCommentDetailDeleteAction implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortCommentDetailItemListener outer;
    public final ShortCommentHolder.ShortCommentModel model;
    public final View view;

    public ShortCommentDetailDeleteAction(ShortCommentDetailItemListener listener, ShortCommentHolder.ShortCommentModel shortCommentModel, View view) {
        this.outer = listener;
        this.model = shortCommentModel;
        this.view = view;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call goes to accessDispatch at
        // the end, and neither the log nor the delete runs.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0a49dc16106934e9ea8680338159a89", 4611686018427387904L)) {
            ServiceLoaderFacade.load(this.view.getContext(), com.drarevel.android.service.mge.IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(this.model.cid).setPageId("b_movie_0uuunfzo_mc").setEventName("click").setParams(CommentUtils.buildCommentParams(this.model.comment)).build());
            // The event is logged first, under the model's cid as page name, and the delete
            // request is made only after that.
            ShortCommentDetailItemListener.callHandleCommentAction(this.outer, this.view, this.model.comment);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0a49dc16106934e9ea8680338159a89");
    }
}
