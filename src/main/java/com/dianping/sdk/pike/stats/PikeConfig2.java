package com.dianping.sdk.pike.stats;

import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.event.PikeEventType;

/**
 * The long link's statistics: an event names what happened, for which business and how many
 * bytes it carried, and is reported to the link's log.
 */
public final class PikeConfig2 {

    private PikeConfig2() {
    }

    public static Event createEvent(PikeEventType type, String bizId, int size) {
        Event event = new Event();
        event.type = type;
        event.bizId = bizId;
        event.size = size;
        event.time = System.currentTimeMillis();
        return event;
    }

    public static void report(Event event) {
        if (event == null) {
            return;
        }
        PikeLogger.log("PikeStats", event.type + " bizId: " + event.bizId + ", size: " + event.size + ", time: " + event.time);
    }

    public static final class Event {
        public PikeEventType type;
        public String bizId;
        public int size;
        public long time;
    }
}
