/*
 * Sends each ResponseEvent to a lazily created CatMonitor through pv4, then returns the event to
 * its pool. report picks the final pv4 argument from the build type. reportEvent moves the work
 * off the main thread, and sendEvent does the send and the recycle. The single reporter lives in
 * InstanceHolder, so all callers share the monitor field.
 */
package com.sankuai.common.cat;

import android.os.Looper;

import com.dianping.monitor.MonitorService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.executor.AppThreadPool;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;

public final class ResponseEventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that a monitor created on one pool thread is visible to later calls on other
     * threads.
     */
    public volatile CatMonitor monitor;

    /**
     * The holder class is initialized on the first getInstance call, and that is when the single
     * reporter is created.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ResponseEventReporter instance = new ResponseEventReporter();

        public static ResponseEventReporter get() {
            return instance;
        }
    }

    /**
     * A static bridge that lets the Runnable in reportEvent reach the private sendEvent.
     */
    public static void dispatchSend(ResponseEventReporter responseEventReporter, ResponseEvent responseEvent, int i) {
        responseEventReporter.sendEvent(responseEvent, i);
    }

    public static ResponseEventReporter getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6903700)) {
            return (ResponseEventReporter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6903700);
        }
        return InstanceHolder.get();
    }

    private MonitorService getMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1338934)) {
            return (MonitorService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1338934);
        }
        if (this.monitor == null) {
            this.monitor = new CatMonitor(MovieApplication.getAppContext(), 12);
        }
        return this.monitor;
    }

    private void sendEvent(ResponseEvent responseEvent, int i) {
        if (PatchProxy.isSupport(new Object[]{responseEvent, new Integer(i)}, this, changeQuickRedirect, 14681208)) {
            PatchProxy.accessDispatch(new Object[]{responseEvent, new Integer(i)}, this, changeQuickRedirect, 14681208);
            return;
        }
        // The ip slot is sent as an empty string, and the last argument forwards the value chosen
        // by report.
        getMonitor().pv4(responseEvent.getTime(), responseEvent.getCommand(), responseEvent.getNetwork(), responseEvent.getTunnel(), responseEvent.getCode(), responseEvent.getRequestBytes(), responseEvent.getResponseBytes(), responseEvent.getResponseTime(), "", responseEvent.getUnionId(), i);
        // pv4 receives only copied field values, so the event can go back to the pool as soon as
        // the send returns.
        ResponseEvent.recycle(responseEvent);
    }

    public final void report(ResponseEvent responseEvent) {
        if (PatchProxy.isSupport(new Object[]{responseEvent}, this, changeQuickRedirect, 496129)) {
            PatchProxy.accessDispatch(new Object[]{responseEvent}, this, changeQuickRedirect, 496129);
        } else {
            // Unpublished builds pass 100 and all other builds pass 10.
            reportEvent(responseEvent, MovieUtils.isUnPublishedVersion() ? 100 : 10);
        }
    }

    // Sending is moved off the main thread.
    public final void reportEvent(final ResponseEvent responseEvent, final int i) {
        if (PatchProxy.isSupport(new Object[]{responseEvent, new Integer(i)}, this, changeQuickRedirect, 13018408)) {
            PatchProxy.accessDispatch(new Object[]{responseEvent, new Integer(i)}, this, changeQuickRedirect, 13018408);
        } else if (Looper.getMainLooper() == Looper.myLooper()) {
            AppThreadPool.getInstance().execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ResponseEventReporter.dispatchSend(ResponseEventReporter.this, responseEvent, i);
                }
            });
        } else {
            sendEvent(responseEvent, i);
        }
    }
}
