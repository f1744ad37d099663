package com.sankuai.common.utils;

import android.os.SystemClock;

import com.drarevel.android.analyse.Analyse;

/**
 * Measures how long a page stays in view: start when it shows, stop when it leaves; stop logs the
 * duration in milliseconds under the event id given to start.
 */
public class ViewTimer {
    public String eventId;
    public long id;
    public long startTime;

    public void start(String eventId, long id) {
        this.eventId = eventId;
        this.id = id;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (this.startTime <= 0) {
            return;
        }
        Analyse.sendEvent(this.eventId, "id", this.id, "duration", SystemClock.elapsedRealtime() - this.startTime);
        this.startTime = 0;
    }
}
