/*
 * Empty base class that bounds the extra payload type of report parameters.
 */
package com.meituan.android.mrn.base.service.babel;

import com.meituan.robust.ChangeQuickRedirect;

public class MrnBabelReportParamExtra {
    public static ChangeQuickRedirect changeQuickRedirect;
}
