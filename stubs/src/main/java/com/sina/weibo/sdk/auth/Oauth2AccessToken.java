// Stand-in for the Weibo share SDK (outside code, served by no registry): the token a sign-in hands back.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid;
    private String screenName;
    private String accessToken;
    private long expiresTime;

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(this.accessToken);
    }

    public String getUid() {
        return this.uid;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public long getExpiresTime() {
        return this.expiresTime;
    }
}
