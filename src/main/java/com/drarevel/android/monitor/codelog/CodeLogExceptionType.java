/*
 * Holds the three exception-type labels that DrarevelCodeLog puts first in its bracketed sub-tag;
 * the system label is the fallback.
 */
package com.drarevel.android.monitor.codelog;

import com.meituan.robust.ChangeQuickRedirect;

public class CodeLogExceptionType {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String EXCEPTION_TYPE_NETWORK = "网络异常";
    public static final String EXCEPTION_TYPE_SERVER = "业务异常";
    public static final String EXCEPTION_TYPE_SYSTEM = "系统异常";
}
