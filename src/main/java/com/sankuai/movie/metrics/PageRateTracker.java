/*
 * Times the main page from startPage to its first outcome and sends one event per start on the
 * drarevel_main_page_success_rate command. startPage replaces the PageStart record, which also
 * resets its reported flag. reportPageSuccess and reportPageTimeout each do nothing before
 * startPage or after either one has already reported.
 */
package com.sankuai.movie.metrics;

import com.sankuai.common.cat.ResponseEvent;
import com.sankuai.common.cat.ResponseEventReporter;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.setting.diagnostic.NetworkUtils;

public final class PageRateTracker {

    public static final PageRateTracker INSTANCE = new PageRateTracker();
    public PageStart pageStart;

    public final void startPage() {
        pageStart = new PageStart(System.currentTimeMillis());
    }

    public final void reportPageSuccess() {
        if (pageStart != null && !pageStart.reported) {
            final ResponseEvent responseEvent = ResponseEvent.obtain();
            responseEvent.setTunnel(0);
            responseEvent.setCode(2000);
            // Elapsed milliseconds are narrowed to int; this event leaves the time unset, unlike
            // the timeout path.
            responseEvent.setResponseTime((int) (System.currentTimeMillis() - pageStart.startTime));
            responseEvent.setCommand("drarevel_main_page_success_rate");
            ResponseEventReporter.getInstance().report(responseEvent);
            pageStart.reported = true;
        }
    }

    public final void reportPageTimeout() {
        if (pageStart != null && !pageStart.reported) {
            final ResponseEvent responseEvent = ResponseEvent.obtain();
            responseEvent.setTunnel(0);
            // 4000 marks a timeout, replaced by 4001 when the network type is 0, the same split
            // RateReporter.getResultCode uses.
            responseEvent.setCode(4000);
            if (NetworkUtils.getNetworkType(MovieApplication.getInstance()) == 0) {
                responseEvent.setCode(4001);
            }
            responseEvent.setTime(pageStart.startTime);
            responseEvent.setResponseTime((int) (System.currentTimeMillis() - pageStart.startTime));
            responseEvent.setCommand("drarevel_main_page_success_rate");
            ResponseEventReporter.getInstance().report(responseEvent);
            pageStart.reported = true;
        }
    }

    /**
     * Holds one page start's time and whether an outcome has been sent for it, so the two report
     * methods share one once-only guard.
     */
    public static final class PageStart {
        public PageStart(long time) {
            startTime = time;
        }

        public long startTime;
        public boolean reported;
    }

}
