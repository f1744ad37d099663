package com.belvevex.live.core.room.pk.event;

import com.belvevex.live.core.event.RequestEvent;
import com.belvevex.live.core.room.model.ApplyInfo;

import java.util.ArrayList;
import java.util.List;

/** The PK applies the signed-in anchor has pending: the anchors applied to. */
public class PkApplyListEvent extends RequestEvent {
    public List<ApplyInfo> applies = new ArrayList<>();
}
