/*
 * Holds an avatar type and URL, a username and a token; token has no getter and is read from the
 * public field.
 */
package com.meituan.movie.model.datarequest.mine.bean;

public class UserModifyResult {
    public int avatartype;
    public String avatarurl;
    public String username;
    public String token;

    public int getAvatartype() {
        return avatartype;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getUsername() {
        return username;
    }
}
