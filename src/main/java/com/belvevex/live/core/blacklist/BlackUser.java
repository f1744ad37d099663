package com.belvevex.live.core.blacklist;

/**
 * A user on the signed-in user's black list.
 */
public class BlackUser {
    public long userId;
    public String nickName;
}
