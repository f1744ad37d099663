package com.belvevex.live.module.room.model;

/**
 * One user of a room dialog's follow or fan list: who it is, and whether the signed-in user
 * follows it.
 */
public class UserItem {
    public long uid;
    public String nickName;
    public boolean followed;
}
