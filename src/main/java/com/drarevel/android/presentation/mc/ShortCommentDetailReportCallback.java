/*
 * Report callback given to the comment menu. When the user picks a reason, it logs a click for the
 * comment with click_type "report", then hands the reason to the listener's inherited report
 * handler through the static bridge. The listener, model and view it holds are captured when the
 * menu opens, so the log and the report concern the same comment.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentUtils;
import android.view.View;

import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class ShortCommentDetailReportCallback implements CommentUtils.ReasonCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortCommentDetailItemListener outer;
    public final ShortCommentHolder.ShortCommentModel model;
    public final View view;

    public ShortCommentDetailReportCallback(ShortCommentDetailItemListener listener, ShortCommentHolder.ShortCommentModel shortCommentModel, View view) {
        this.outer = listener;
        this.model = shortCommentModel;
        this.view = view;
    }

    @Override
    public final void onReasonSelected(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, accessDispatch handles the call, and
        // the reason is neither logged nor reported.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ad7c303c7859ea3ff4611850f410058", 4611686018427387904L)) {
            HashMap<String, Object> buildCommentMap = CommentUtils.buildCommentParams(this.model.comment);
            // The base parameters come from the comment itself; click_type is added on top to mark
            // this click as a report.
            buildCommentMap.put("click_type", "report");
            ServiceLoaderFacade.load(this.view.getContext(), com.drarevel.android.service.mge.IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(this.model.cid).setPageId("b_movie_nv8a9i7x_mc").setParams(buildCommentMap).setEventName("click").build());
            // The selected reason string is forwarded as received, and only after the event has
            // been logged.
            ShortCommentDetailItemListener.callReportComment(this.outer, this.view, this.model.comment, str);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ad7c303c7859ea3ff4611850f410058");
    }
}
