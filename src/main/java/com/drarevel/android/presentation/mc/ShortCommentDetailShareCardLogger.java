/*
 * Runnable given to the comment menu as its share-card callback. Running it logs a click event for
 * the captured comment, with the model's cid as page name and the comment's standard parameters.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentUtils;
import android.view.View;

import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShortCommentDetailShareCardLogger implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortCommentDetailItemListener outer;
    public final ShortCommentHolder.ShortCommentModel model;
    public final View view;

    public ShortCommentDetailShareCardLogger(ShortCommentDetailItemListener listener, ShortCommentHolder.ShortCommentModel shortCommentModel, View view) {
        this.outer = listener;
        this.model = shortCommentModel;
        this.view = view;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call goes to accessDispatch and
        // the event below is not logged.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a27a03fe96f2d0549394b8d732d2cd9f", 4611686018427387904L)) {
            // Among the events logged in this code, only this one calls setImmediate(true); the
            // others leave that setting at the builder's default.
            ServiceLoaderFacade.load(this.view.getContext(), com.drarevel.android.service.mge.IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(this.model.cid).setPageId("b_u4f6iixo").setEventName("click").setImmediate(true).setParams(CommentUtils.buildCommentParams(this.model.comment)).build());
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a27a03fe96f2d0549394b8d732d2cd9f");
        }
    }
}
