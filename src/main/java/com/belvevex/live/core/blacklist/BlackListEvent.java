package com.belvevex.live.core.blacklist;

import com.belvevex.live.core.event.RequestEvent;

import java.util.List;

/**
 * The end of loading a black list: its users; the extra is the id of the user whose list it is.
 */
public class BlackListEvent extends RequestEvent {
    public List<BlackUser> users;
}
