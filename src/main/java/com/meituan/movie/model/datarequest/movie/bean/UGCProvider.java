/*
 * Describes a providing user: id, user name and nickname, avatar url, VIP info and type, a provide
 * count and a multiProvider flag. All fields are public and no setters exist, so values are
 * written straight into the fields.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class UGCProvider {
    public String avatarUrl;
    public String nickName;
    public int provideCount;
    public long userId;
    public String userName;
    public String vipInfo;
    public int vipType;
    public boolean multiProvider;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getProvideCount() {
        return provideCount;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public int getVipType() {
        return vipType;
    }

    /**
     * Uses the is prefix, as bean naming does for boolean fields.
     */
    public boolean isMultiProvider() {
        return multiProvider;
    }
}
