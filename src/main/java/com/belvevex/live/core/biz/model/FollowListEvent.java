package com.belvevex.live.core.biz.model;

import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;

/**
 * One page (from 0) of the users that userId follows: the page's users, the number of users in all, and the page's index.
 */
public class FollowListEvent extends RequestEvent {
    public long userId;
    public ArrayList<AnchorInfo> list;
    public int totalCount;
    public int pageIndex;
}
