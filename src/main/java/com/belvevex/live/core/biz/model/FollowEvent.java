package com.belvevex.live.core.biz.model;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The end of a follow or unfollow request made from a follow list: the user it was for and
 * whether the signed-in user now follows it.
 */
public class FollowEvent extends RequestEvent {
    public long userId;
    public boolean followed;
}
