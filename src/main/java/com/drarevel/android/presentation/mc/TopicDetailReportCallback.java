/*
 * Receives the reason picked in the comment menu's report flow for one comment. It adds
 * click_type=report to the comment's parameters and sends them as a click report through the
 * listener's fragment. Only after that does it pass the comment and reason to the listener's
 * report bridge, so every forwarded report has been logged first.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class TopicDetailReportCallback implements CommentUtils.ReasonCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TopicDetailItemListener outer;
    public final com.drarevel.android.presentation.mc.impl.ShortCommentHolder.ShortCommentModel model;
    /**
     * The view the menu was opened from; it is handed to reportComment together with the comment.
     */
    public final View view;

    public TopicDetailReportCallback(TopicDetailItemListener listener,
            com.drarevel.android.presentation.mc.impl.ShortCommentHolder.ShortCommentModel shortCommentModel, View view) {
        this.outer = listener;
        this.model = shortCommentModel;
        this.view = view;
    }

    @Override
    public final void onReasonSelected(String reason) {
        Object[] objArr = {reason};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "03b9af551a36defedf18eef50cfd9a79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "03b9af551a36defedf18eef50cfd9a79");
            return;
        }
        HashMap<String, Object> mgeParams = CommentUtils.buildCommentParams(this.model.comment);
        // Put after the base parameters are built, so it replaces any click_type they already
        // carry.
        mgeParams.put("click_type", "report");
        this.outer.fragment.mgeReport(mgeParams, "b_movie_nv8a9i7x_mc", false, "click", true);
        // The reason reaches reportComment exactly as received, with no check for null or empty
        // text.
        TopicDetailItemListener.callReportComment(this.outer, this.view, this.model.comment, reason);
    }
}
