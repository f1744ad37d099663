package com.sankuai.meituan.mtliveqos.model;

import com.sankuai.meituan.mtliveqos.common.QosEventReporter;

/**
 * One QoS event: its type and state type, when it happened, and the video it concerns.
 */
public class QosEvent {
    public QosEventReporter.EventType2 eventType = QosEventReporter.EventType2.UNKNOWN;
    public QosEventReporter.StatusType statusType = QosEventReporter.StatusType.UNKNOW;
    public long timestamp;
    public String videoUrl;
    public String resolution;
}
