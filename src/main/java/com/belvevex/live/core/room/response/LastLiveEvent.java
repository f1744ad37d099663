package com.belvevex.live.core.room.response;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The figures of a finished live as the live server answers them: how many watched it (as the
 * server writes it, a number in text) and the income it brought.
 */
public class LastLiveEvent extends RequestEvent {

    public String audienceNum;

    public long income;
}
