package com.meituan.metrics.traffic;

import com.meituan.metrics.traffic.observer.TrafficObserverRegistry;
import com.meituan.metrics.traffic.observer.TrafficRecordListener;

/**
 * Takes the finished traffic records and hands each to the registered record listeners.
 */
public final class TrafficHub {
    private static final TrafficHub INSTANCE = new TrafficHub();

    public static TrafficHub getInstance() {
        return INSTANCE;
    }

    public void addRecord(TrafficRecord record) {
        for (TrafficRecordListener listener : TrafficObserverRegistry.getInstance().getRecordListeners()) {
            listener.onRecordAdded(record, 1);
        }
    }
}
