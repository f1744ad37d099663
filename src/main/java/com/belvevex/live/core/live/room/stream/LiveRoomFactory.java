package com.belvevex.live.core.live.room.stream;

/** Makes the anchor's live room. */
public class LiveRoomFactory {

    public static AnchorLiveRoom create() {
        return new AnchorLiveRoom();
    }
}
