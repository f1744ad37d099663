package com.sankuai.movie.pgc;

import rx.functions.Action0;

public final class TipHelperAction implements Action0 {
    public static final TipHelperAction INSTANCE = new TipHelperAction();

    @Override // rx.functions.Action0
    public final void call() {
        ReportReasonCallback.noopReportAction();
    }
}
