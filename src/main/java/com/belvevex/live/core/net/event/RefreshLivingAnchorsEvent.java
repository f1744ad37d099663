package com.belvevex.live.core.net.event;

import com.belvevex.live.core.biz.model.AnchorInfo;

/**
 * The room page's anchors rebuilt from the live tab's anchors, with the anchor given added when it is not
 * among them.
 */
public class RefreshLivingAnchorsEvent {
    public AnchorInfo anchor;

    public RefreshLivingAnchorsEvent(AnchorInfo anchor) {
        this.anchor = anchor;
    }
}
