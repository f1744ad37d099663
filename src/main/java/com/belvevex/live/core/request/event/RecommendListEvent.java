package com.belvevex.live.core.request.event;

import com.belvevex.live.core.event.RequestEvent;
import com.belvevex.live.core.room.model.AnchorInfo;

import java.util.ArrayList;

/** The anchors recommended for the signed-in user to follow. */
public class RecommendListEvent extends RequestEvent {
    public ArrayList<AnchorInfo> anchors = new ArrayList<>();
}
