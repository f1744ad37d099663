/*
 * Holds a WeChat OAuth token response that Gson fills from the snake_case JSON keys, and prints
 * all four fields, including the access token, in toString.
 */
package com.meituan.android.yoda.bean;

import com.google.gson.annotations.SerializedName;

public class WeChatToken {
    @SerializedName("access_token")
    public String accessToken;
    /**
     * The expires_in value is bound to the field named exporesIn, which is also the label toString
     * prints.
     */
    @SerializedName("expires_in")
    public int exporesIn;
    @SerializedName("openid")
    public String openId;
    @SerializedName("scope")
    public String scope;

    @Override
    public String toString() {
        return "WeChatToken{" +
                "accessToken='" + accessToken + '\'' +
                ", exporesIn=" + exporesIn +
                ", openId='" + openId + '\'' +
                ", scope='" + scope + '\'' +
                '}';
    }
}
