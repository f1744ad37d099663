package com.belvevex.live.module.room.model;

import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;

/**
 * A page of the users who follow uid, as a room dialog's list reads it: the page's users, the number of pages and the
 * page to ask for next.
 */
public class FollowerListEvent extends RequestEvent {
    public long uid;
    public ArrayList<UserItem> users = new ArrayList<>();
    public int pageCount;
    public int nextPage;
}
