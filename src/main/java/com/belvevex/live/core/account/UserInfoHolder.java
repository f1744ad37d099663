package com.belvevex.live.core.account;

import com.belvevex.live.core.response.UserInfo;

/**
 * Holds the logged-in live user: the profile stored at login and the fields the profile pages edit.
 * {@link #clear()} forgets it at logout.
 */
public final class UserInfoHolder {

    private static UserInfoHolder instance = new UserInfoHolder();

    private UserInfo userInfo = new UserInfo();

    public String nickname;

    public String signature;

    public String avatarUrl;

    public String phone;

    public int gender;

    public String headImgSmall;

    public String headImgMid;

    public String headImgBig;

    public String liveCover;

    /** The signed-in user's profile as the personal page shows it. */
    public final com.belvevex.live.core.model.UserInfo profile = new com.belvevex.live.core.model.UserInfo();

    private UserInfoHolder() {
    }

    public static UserInfoHolder getInstance() {
        return instance;
    }

    public static void setLogin(UserInfo info) {
        UserInfoHolder holder = new UserInfoHolder();
        holder.userInfo = info;
        holder.nickname = info.nickname;
        holder.signature = info.signature;
        holder.avatarUrl = info.headIcon;
        holder.gender = info.sex;
        instance = holder;
    }

    public static UserInfo getUserInfo() {
        return instance.userInfo;
    }

    public static long getUserId() {
        return instance.userInfo.uid;
    }

    public static long getUid() {
        return instance.userInfo.uid;
    }

    public static String getNickname() {
        return instance.nickname;
    }

    public static long getRoomId() {
        return instance.userInfo.roomId;
    }

    public static void clear() {
        instance = new UserInfoHolder();
    }
}
