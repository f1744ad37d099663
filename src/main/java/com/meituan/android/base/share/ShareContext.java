package com.meituan.android.base.share;

import com.meituan.android.common.statistics.Statistics;

/**
 * The page a share starts from, as share reports name it.
 */
public final class ShareContext {

    private ShareContext() {
    }

    /** The page that Statistics last recorded, or "-999" before any. */
    public static String getPageName() {
        String pageName = Statistics.getPageName("-999");
        return pageName != null ? pageName : "-999";
    }
}
