package com.meituan.passport.pojo;

/** The sign-in that a request belongs to, as its verification trackers tag it: its type and action. */
public class SceneInfo {
    public String loginType;
    public String action;

    public SceneInfo(String loginType, String action) {
        this.loginType = loginType;
        this.action = action;
    }
}
