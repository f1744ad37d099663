package com.belvevex.live.core.room.logic.event;

import com.belvevex.live.roomserverlibrary.protobuf.DoLike;
import java.util.List;

/** A batch of likes sent in the room. */
public class RoomPraiseEvent {
    public List<DoLike> likes;

    public RoomPraiseEvent(List<DoLike> likes) {
        this.likes = likes;
    }
}
