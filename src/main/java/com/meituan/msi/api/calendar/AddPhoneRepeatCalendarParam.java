package com.meituan.msi.api.calendar;

import com.meituan.msi.annotations.MsiSupport;

/**
 * addPhoneRepeatCalendar's request: an event that repeats every year/month/week/day until the
 * given end (Unix seconds; none repeats forever).
 */
@MsiSupport
public class AddPhoneRepeatCalendarParam extends AddPhoneCalendarParam {
    public String repeatInterval;
    public Long repeatEndTime;
}
