package com.belvevex.live.core.room.model;

import com.belvevex.live.core.event.RequestEvent;

import java.util.List;

/**
 * The guard options an anchor's room offers, silver, gold and diamond in that order: one list for
 * the primary configuration and one for the other. {@code tag} is the caller that asked, so a page
 * can tell its answers from others'.
 */
public class GuardInfoEvent extends RequestEvent {

    public String tag;

    public List<GuardItem> primaryItems;

    public List<GuardItem> secondaryItems;
}
