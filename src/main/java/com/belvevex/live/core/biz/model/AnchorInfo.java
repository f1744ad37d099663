package com.belvevex.live.core.biz.model;

/**
 * One user of a follow or follower list, or an anchor of a room: who it is, its picture, and whether
 * the signed-in user follows it.
 */
public class AnchorInfo {
    public long userId;
    public String nickName;
    public boolean followed;
    public String imageUrl;
    public long anchorId;
    public String avatar;
    public long roomId;
    public String streamUrl;
    public String coverUrl;
    public int liveType;
    public int liveMode;
    public int roomType;
    public int from;
    public com.belvevex.live.core.room.model.ServerAddress serverAddress = new com.belvevex.live.core.room.model.ServerAddress();
    public java.util.List<com.belvevex.live.core.room.model.ServerAddress> serverAddresses = new java.util.ArrayList<>();
    /** Whether the anchor is live, as the room's pager last found it. */
    public boolean playing = true;
}
