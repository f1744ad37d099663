package com.belvevex.live.core.user.follow;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The end of a follow or unfollow request made from the user search: the user it was for and
 * whether the signed-in user now follows it.
 */
public class FollowEvent extends RequestEvent {
    public long userId;
    public boolean isFollow;
}
