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
}
