package com.belvevex.live.module.room.model;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The end of asking whether the signed-in user follows a user: that user and whether it is followed.
 */
public class FollowStatusEvent extends RequestEvent {
    public long uid;
    public boolean following;
}
