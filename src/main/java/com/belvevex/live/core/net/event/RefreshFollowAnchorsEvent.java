package com.belvevex.live.core.net.event;

import com.belvevex.live.core.biz.model.AnchorInfo;

/**
 * The room page's anchors rebuilt from the follow tab's live anchors, with the anchor given added when it is not
 * among them.
 */
public class RefreshFollowAnchorsEvent {
    public AnchorInfo anchor;

    public RefreshFollowAnchorsEvent(AnchorInfo anchor) {
        this.anchor = anchor;
    }
}
