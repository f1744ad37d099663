package com.meituan.msi.api.calendar;

import com.meituan.msi.annotations.MsiSupport;

/**
 * addPhoneCalendar's request: the event (times in Unix seconds), its reminder (offset in
 * seconds), whether to go through the system calendar page, and the caller's privacy scene token
 * (_mt).
 */
@MsiSupport
public class AddPhoneCalendarParam {
    public String title;
    public long startTime;
    public long endTime;
    public boolean allDay;
    public String description;
    public String location;
    public String url;
    public boolean alarm;
    public long alarmOffset;
    public boolean switchToCalendar;
    public MtParam _mt;

    @MsiSupport
    public static class MtParam {
        public String sceneToken;
    }
}
