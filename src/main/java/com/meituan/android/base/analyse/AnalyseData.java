/*
 * Carries one mutable event name for analytics data.
 */
package com.meituan.android.base.analyse;

import com.meituan.robust.ChangeQuickRedirect;

public final class AnalyseData {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String eventName;

}
