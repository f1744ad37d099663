/*
 * Holds a list of MemberActivity entries under the field name events, set and read through plain
 * accessors.
 */
package com.drarevel.rest.model;

import com.meituan.movie.model.datarequest.community.member.MemberActivity;

import java.util.List;

public class MemberActivityList {
    private List<MemberActivity> events;

    public List<MemberActivity> getEvents() {
        return events;
    }

    public void setEvents(List<MemberActivity> events) {
        this.events = events;
    }
}
