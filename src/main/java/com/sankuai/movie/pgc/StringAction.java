package com.sankuai.movie.pgc;

import rx.functions.Action1;

public final class StringAction implements Action1 {
    public static final StringAction INSTANCE = new StringAction();

    @Override
    public final void call(Object obj) {
        ReportReasonCallback.onReportReason((String) obj);
    }
}
