package com.belvevex.live.core.request.event;

import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;

/** A page of the anchors that the signed-in user follows; the extra is the tag of the page that asked. */
public class FollowListEvent extends RequestEvent {
    public ArrayList<AnchorInfo> anchors = new ArrayList<>();
}
