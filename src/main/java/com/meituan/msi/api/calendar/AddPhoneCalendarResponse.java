package com.meituan.msi.api.calendar;

import com.meituan.msi.annotations.MsiSupport;

/**
 * addPhoneCalendar's answer: the new event's id (none when added through the system calendar page).
 */
@MsiSupport
public class AddPhoneCalendarResponse {
    public String eventId;

    public AddPhoneCalendarResponse() {
    }

    public AddPhoneCalendarResponse(String eventId) {
        this.eventId = eventId;
    }
}
