/*
 * Callback for first-screen timing, with one report hook and two start hooks that take either a
 * raw start time or a start event.
 */
package com.meituan.android.common.weaver.interfaces.feedbackblock;

import com.meituan.android.common.weaver.interfaces.ffp.FFPReportListener;
import com.meituan.android.common.weaver.interfaces.ffp.FFPStartEvent;

public interface IFFPListener {
    void onFFPReport(FFPReportListener.IReportEvent reportEvent);

    void onFFPStart(long startTime);

    void onFFPStart(FFPStartEvent startEvent);
}
