/*
 * Wraps a ReportCommentCallback as an rx Action1 that casts each emitted value to SuccessBean and
 * passes it to showReportSuccess; a value of another type throws ClassCastException.
 */
package com.sankuai.movie.pgcandtrailer;

import com.drarevel.rest.responsekey.SuccessBean;

import rx.functions.Action1;

public final class ApproveResultAction implements Action1 {
    public final ReportCommentCallback callback;

    public ApproveResultAction(ReportCommentCallback reportCommentCallback) {
        this.callback = reportCommentCallback;
    }

    @Override
    public final void call(Object obj) {
        this.callback.showReportSuccess((SuccessBean) obj);
    }
}
