package com.belvevex.live.base.user.model;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The end of a follow or unfollow request: the user it was for and whether it is now followed.
 */
public class FollowEvent extends RequestEvent {
    public long targetId;
    public boolean followed;
}
