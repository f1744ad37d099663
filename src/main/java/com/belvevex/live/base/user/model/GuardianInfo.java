package com.belvevex.live.base.user.model;

/**
 * One user of a guardian list: who it is, and whether the signed-in user follows it.
 */
public class GuardianInfo {
    public long userId;
    public String nickName;
    public boolean followed;
}
