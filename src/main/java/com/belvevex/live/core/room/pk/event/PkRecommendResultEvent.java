package com.belvevex.live.core.room.pk.event;

import com.belvevex.live.core.event.RequestEvent;
import com.belvevex.live.core.room.model.ApplyInfo;

import java.util.List;

/** The anchors the live server recommends to PK with. */
public class PkRecommendResultEvent extends RequestEvent {
    public List<ApplyInfo> users;
}
