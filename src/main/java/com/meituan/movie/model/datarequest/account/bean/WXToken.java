/*
 * Holds a token reply's fields under their snake_case names: access_token, errcode, expires_in,
 * openid and unionid, each read through a getter.
 */
package com.meituan.movie.model.datarequest.account.bean;

public class WXToken {
    public String access_token;
    public int errcode;
    public long expires_in;
    public String openid;
    public String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public int getErrcode() {
        return errcode;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
