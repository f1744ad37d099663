/*
 * Static entry point for babel reports: the public report() forwards to a private overload with a
 * null callback, and that overload hands the parameter to the service registry asynchronously
 * under the name "mrn.babel.report".
 */
package com.meituan.android.mrn.base.service.babel;

import com.meituan.android.mrn.base.service.Callback2;
import com.meituan.android.mrn.base.service.MrnServiceRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MrnBabelReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * E is inferred from the parameter, so any extra subtype is accepted without casts.
     */
    public static <E extends MrnBabelReportParamExtra> void report(MrnBabelReportParam<E> params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect = MrnBabelReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14237090)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14237090);
            return;
        }

        // Callers of the public method get no result notification, because the callback argument
        // here is null.
        report(params, null);
    }

    private static <T, E extends MrnBabelReportParamExtra> void report(MrnBabelReportParam<E> param, Callback2<ReportResult<T>> callback) {
        Object[] objArr = {param, null};
        ChangeQuickRedirect changeQuickRedirect = MrnBabelReporter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12003091)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12003091);
            return;
        }

        MrnServiceRegistry.invokeAsync(
                "mrn.babel.report",
                param,
                null
        );
    }
}
