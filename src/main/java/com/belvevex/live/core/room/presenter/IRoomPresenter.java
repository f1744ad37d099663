package com.belvevex.live.core.room.presenter;

import com.belvevex.live.core.biz.model.AnchorInfo;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.session.RoomSession;

/** The watcher's room as its page reads it: the room, the anchors it pages through and where this room stands among them. */
public interface IRoomPresenter extends RoomSession {
    RoomInfo getRoomParams();

    /** The place of the room among the anchors paged through, 0 when it is not among them. */
    int getAnchorPosition(long roomId);

    /** Starts counting the time since the user joined the room. */
    void initJoinInterval();

    /** The anchor the room was entered from. */
    AnchorInfo getHomeAnchor();
}
