package com.sankuai.meituan.mtliveqos.common;

/**
 * The kinds that a QoS event is filed under: the event type and the player or engine state type.
 */
public final class QosEventReporter {

    private QosEventReporter() {
    }

    public enum EventType2 {
        UNKNOWN,
        VOD
    }

    public enum StatusType {
        UNKNOW,
        MT_VOD_PLAYER,
        TX_VOD_PLAYER,
        ANDROID_VOD_PLAYER,
        KS_VOD_PLAYER
    }
}
