package com.belvevex.live.core.model;

import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;

/** One page (from 0, of {@code pageCount}) of the users found for a keyword. */
public class SearchFinishEvent extends RequestEvent {
    public String keyword;
    public int page;
    public int pageCount;
    public ArrayList<AnchorInfo> results;
}
