package com.meituan.android.common.analyse.mtanalyse.bean;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;

/**
 * One stored event as it is sent in a report's "evs" list: its name, location, values and time,
 * without the database id.
 */
public class EventWrapper {
    private String nm;
    private String loc;
    private String val;
    private Integer tm;

    public EventWrapper(Event event) {
        nm = event.getNm();
        loc = event.getLoc();
        val = event.getVal();
        tm = event.getTm();
    }
}
