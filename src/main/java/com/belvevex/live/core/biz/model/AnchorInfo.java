package com.belvevex.live.core.biz.model;

/**
 * One user of a follow or follower list: who it is, and whether the signed-in user follows it.
 */
public class AnchorInfo {
    public long userId;
    public String nickName;
    public boolean followed;
}
