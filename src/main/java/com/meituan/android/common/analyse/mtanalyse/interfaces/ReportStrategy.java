package com.meituan.android.common.analyse.mtanalyse.interfaces;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;

/**
 * Decides, for each logged event, whether the stored events are to be reported now.
 */
public interface ReportStrategy {
    boolean needReport(Event event);
}
