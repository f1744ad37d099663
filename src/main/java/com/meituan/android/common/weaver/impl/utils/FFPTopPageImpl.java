/*
 * Returns the static pagePath from each instance, so whatever code last assigned that field
 * decides the page path every instance reports.
 */
package com.meituan.android.common.weaver.impl.utils;

import com.meituan.android.common.weaver.interfaces.ffp.IFFPTopPage;
import com.meituan.robust.ChangeQuickRedirect;

public class FFPTopPageImpl implements IFFPTopPage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String pagePath;

    @Override
    public String pagePath() {
        return pagePath;
    }
}
