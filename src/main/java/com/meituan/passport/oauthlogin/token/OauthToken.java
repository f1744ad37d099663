/*
 * Holds the credentials from one third-party login: a code from the first constructor, or an
 * access token and open id from the second. oauthState is set directly on the field. The class
 * also renders small JSON strings for requests.
 */
package com.meituan.passport.oauthlogin.token;

import android.text.TextUtils;

import org.json.JSONObject;

public final class OauthToken {
    public String platform;
    public String code;
    public String accessToken;
    public String openId;
    public String oauthState;

    public OauthToken(String platform, String code) {
        this.platform = platform;
        this.code = code;
    }

    public OauthToken(String platform, String accessToken, String openId) {
        this.platform = platform;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    /**
     * With token "abc" this yields {"access_token_result":{"access_token":"abc"}}; a null or empty
     * token yields "".
     */
    public final String toTokenJson() {
        if (TextUtils.isEmpty(accessToken)) {
            return "";
        }
        JSONObject object = new JSONObject();
        JSONObject result = new JSONObject();
        try {
            object.put("access_token", accessToken);
            result.put("access_token_result", object);
        } catch (Exception e) {
        }
        return result.toString();
    }


    /**
     * Builds a one-key object, e.g. ("appid","a1") gives {"appid":"a1"}, and returns "" if either
     * argument is empty. Exceptions from put are ignored.
     */
    public final String toJson(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return "";
        }
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (Exception e) {
        }
        return object.toString();
    }
}
