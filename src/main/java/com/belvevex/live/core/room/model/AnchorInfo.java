package com.belvevex.live.core.room.model;

/** The anchor of a live room, and how its live is played. */
public class AnchorInfo {
    public long roomId;
    public long uid;
    public String nickname;
    public String headIcon;
    public String liveUrl;
    public String coverUrl;
    public int liveType;
    public String streamId;
    public int level;
    public int screenMode;

    @Override
    public String toString() {
        return "AnchorInfo{roomId=" + roomId + ", uid=" + uid + ", nickname=" + nickname + "}";
    }
}
