/*
 * Fans report events out on the caller's thread: each event walks a snapshot of the list, so a
 * listener added while an event is in flight hears only later events, and an exception thrown by
 * one listener keeps the later ones from hearing that event.
 */
package com.meituan.metrics.listener;

import com.meituan.metrics.payload.AbstractMetricInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards each report event to the listeners added, in the order added.
 */
public final class CompositeReportListener implements MetricsReportListener {
    private final List<MetricsReportListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(MetricsReportListener listener) {
        // Null listeners are dropped, but duplicates are kept, so a listener added twice hears
        // each event twice.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReportStart(AbstractMetricInfo info) {
        for (MetricsReportListener listener : listeners) {
            listener.onReportStart(info);
        }
    }

    @Override
    public void onReportEnd(AbstractMetricInfo info) {
        for (MetricsReportListener listener : listeners) {
            listener.onReportEnd(info);
        }
    }
}
