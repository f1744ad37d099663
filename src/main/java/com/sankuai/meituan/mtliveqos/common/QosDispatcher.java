/*
 * Sends QoS name-value strings through Babel.logRT under the tag mtlive.qos and tells the listener
 * whether each one was sent or dropped. The checks run in order: empty input, QoS disabled, upload
 * disabled, then a count per minute. The first check that fails names the reason.
 */
package com.sankuai.meituan.mtliveqos.common;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.sankuai.meituan.mtliveqos.QosMonitor;

/**
 * Sends QoS reports (name-value pairs, "k=v&k=v") through the app's log reporter while QoS and its
 * upload are enabled, at most QosMonitor.reportLimit a minute; the listener hears each outcome.
 */
public final class QosDispatcher {
    private static final long WINDOW_MS = 60_000L;
    /**
     * Shared by every call; the synchronized dispatch guards it.
     */
    private static long windowStart;
    private static int sentInWindow;

    private QosDispatcher() {
    }

    public static synchronized void dispatch(String nvpairs, QosListener listener) {
        String reason = null;
        if (nvpairs == null || nvpairs.isEmpty()) {
            reason = "empty";
        } else if (!QosMonitor.enabled) {
            reason = "disabled";
        } else if (!QosMonitor.uploadEnabled) {
            reason = "upload disabled";
        } else {
            long now = System.currentTimeMillis();
            // windowStart starts at 0, so the first call always opens a window. With a reportLimit
            // of 2, a third report inside the same 60 seconds is dropped as "over limit".
            if (now - windowStart >= WINDOW_MS) {
                windowStart = now;
                sentInWindow = 0;
            }
            if (sentInWindow >= QosMonitor.reportLimit) {
                reason = "over limit";
            }
        }
        if (reason != null) {
            if (listener != null) {
                listener.onDropped(nvpairs, reason);
            }
            return;
        }
        // Only sent reports count toward the limit; dropped ones use none of it.
        sentInWindow++;
        Babel.logRT(new Log.Builder(nvpairs).tag("mtlive.qos").build());
        if (listener != null) {
            listener.onReported(nvpairs);
        }
    }
}
