package com.sankuai.movie.pgc;

import rx.functions.Action0;

public final class ReportCompleteAction implements Action0 {
    public static final ReportCompleteAction INSTANCE = new ReportCompleteAction();

    @Override // rx.functions.Action0
    public final void call() {
        ReportReasonCallback.noopReportComplete();
    }
}
