/*
 * Keeps the latest FFP log state that Weaver delivers after register() and answers whether FFP
 * logging applies to MRN. The event sits in a volatile field, so isEnabled() sees the callback's
 * last write and answers false until a non-null event has arrived.
 */
package com.meituan.android.mrn.monitor.ffp;

import com.meituan.android.common.weaver.interfaces.Weaver;
import com.meituan.android.common.weaver.interfaces.ffp.FFPLogEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPLogListener;

public final class FFPLogStateListener implements FFPLogListener {
    public volatile FFPLogEvent logEvent = null;

    public void register() {
        Weaver.getWeaver().registerListener(this, FFPLogListener.class);
    }

    public void unregister() {
        Weaver.getWeaver().unregisterListener(this, FFPLogListener.class);
    }

    @Override
    public void onLogStateDetermined(FFPLogEvent event) {
        logEvent = event;
    }

    /**
     * 判断当前 FFP 日志是否开启，如果请求一直没回来会一直当做没开处理
     */
    public boolean isEnabled() {
        if (logEvent == null) return false;

        // Four conditions must all hold: a start event exists, its tech stack is non-null and
        // contains "mrn", and isEnable(1) returns true.
        return logEvent.startEvent != null
                && logEvent.startEvent.techStack != null
                && logEvent.startEvent.techStack.contains("mrn")
                && logEvent.isEnable(1);
    }
}
