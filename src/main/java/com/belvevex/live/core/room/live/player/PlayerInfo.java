package com.belvevex.live.core.room.live.player;

/** What is being played: the room and its stream's address. */
public class PlayerInfo {
    public long roomId;
    public String streamUrl;
}
