/*
 * Observer type whose onRecordAdded callback takes a TrafficRecord and a record size.
 */
package com.meituan.metrics.traffic.observer;

import com.meituan.metrics.traffic.TrafficRecord;

public interface TrafficRecordListener extends TrafficObserver {

    void onRecordAdded(TrafficRecord trafficRecord, int recordSize);
}
