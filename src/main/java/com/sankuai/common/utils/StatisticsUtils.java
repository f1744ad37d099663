package com.sankuai.common.utils;

import com.meituan.android.common.statistics.Statistics;

/**
 * Page naming for the statistics channel.
 */
public final class StatisticsUtils {
    private StatisticsUtils() {
    }

    /**
     * Names the page that the given page key stands for (null for the current page) with cid.
     */
    public static void setPageCid(String pageInfoKey, String cid) {
        Statistics.resetPageName(pageInfoKey, cid);
    }
}
