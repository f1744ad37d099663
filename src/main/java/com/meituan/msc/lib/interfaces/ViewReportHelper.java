package com.meituan.msc.lib.interfaces;

import android.view.View;

/**
 * StartTimeParam.reportHelper holds this. Both methods receive the view being considered.
 */
public interface ViewReportHelper {
    // 决定是否需要上报
    boolean shouldReport(View view);

    // 给定需要上报的 view, 决定到底上报的 view 名字
    String getReportName(View view);
}
