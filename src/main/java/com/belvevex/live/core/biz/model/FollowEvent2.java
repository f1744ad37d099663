package com.belvevex.live.core.biz.model;

import com.belvevex.live.core.event.RequestEvent;

/** The end of following several users at once: the ids it was for, joined by commas. */
public class FollowEvent2 extends RequestEvent {
    public String targetIds;
}
