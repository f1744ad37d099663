package com.sankuai.movie.account;

/**
 * Outcome of a third-party sign-in of one type, with its token and open id on success.
 */
public class LoginResultEvent {
    public final String type;
    public final boolean success;
    public final String token;
    public final String openId;

    public LoginResultEvent(String type, boolean success, String token, String openId) {
        this.type = type;
        this.success = success;
        this.token = token;
        this.openId = openId;
    }
}
