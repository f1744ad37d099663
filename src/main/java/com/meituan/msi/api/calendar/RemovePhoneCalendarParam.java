package com.meituan.msi.api.calendar;

import com.meituan.msi.annotations.MsiSupport;

/**
 * removePhoneCalendar's request: the event id addPhoneCalendar answered (a number as text), or the
 * day (startTime, Unix seconds) to open in the system calendar; and the caller's privacy scene
 * token (_mt).
 */
@MsiSupport
public class RemovePhoneCalendarParam {
    public String eventId;
    public long startTime;
    public boolean switchToCalendar;
    public AddPhoneCalendarParam.MtParam _mt;
}
