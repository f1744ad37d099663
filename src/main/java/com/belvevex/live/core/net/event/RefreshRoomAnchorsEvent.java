package com.belvevex.live.core.net.event;

import com.belvevex.live.core.biz.model.AnchorInfo;

/**
 * Asks the live home to rebuild the list of anchors that the room page pages through from the tab
 * that shows, with the anchor given added when it is not among them.
 */
public class RefreshRoomAnchorsEvent {
    public AnchorInfo data;

    public RefreshRoomAnchorsEvent(AnchorInfo data) {
        this.data = data;
    }
}
