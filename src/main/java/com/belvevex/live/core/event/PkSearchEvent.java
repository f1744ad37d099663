package com.belvevex.live.core.event;

import com.belvevex.live.core.room.model.ApplyInfo;

import java.util.List;

/** One page (from 0, of {@code totalPages}) of the anchors found for a PK search. */
public class PkSearchEvent extends RequestEvent {
    public int page;
    public int totalPages;
    public List<ApplyInfo> results;
}
