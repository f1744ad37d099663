package com.belvevex.live.core.request.event;

import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;

/** A page of the anchors who are live now. */
public class AnchorListEvent extends RequestEvent {
    public ArrayList<AnchorInfo> anchors = new ArrayList<>();
}
