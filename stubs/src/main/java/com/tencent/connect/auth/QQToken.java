// Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect), the sign-in and share SDK: written from the app's calls only; QQ is never installed, so sign-in reports an error.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;
    private long expireTimeInSecond;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expireTimeInSecond = expiresIn == null || expiresIn.isEmpty() ? 0L : Long.parseLong(expiresIn);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getOpenId() {
        return this.openId;
    }

    public long getExpireTimeInSecond() {
        return this.expireTimeInSecond;
    }
}
