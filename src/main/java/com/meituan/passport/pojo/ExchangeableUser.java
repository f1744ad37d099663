package com.meituan.passport.pojo;

/** An account that the device was signed in with before another took its place, and the ticket that signs it in again. */
public class ExchangeableUser {
    public String phoneNum;
    public long userId;
    public String userName;
    public String avatarUrl;
    public String ticket;
}
