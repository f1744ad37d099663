package com.belvevex.live.core.room.model;

/**
 * One guard of an anchor: the guarding user, the guard level (1 silver, 2 gold, 3 diamond) and
 * whether the guard is active (status 0 has lapsed).
 */
public class GuardInfo {

    public long userId;

    public String avatarUrl;

    public int level;

    public int guardStatus;
}
