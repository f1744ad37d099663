// Stand-in for the maker's web bridge models (outside code): the signed-in user a page asks for, written to the page as JSON.
package com.dianping.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoResult extends LoginResult {
    public String userId;
    public String token;
    public String mobile;
    public String nickName;
    public String avatarUrl;
    public String uuid;
    public int hasPassword;

    public JSONObject writeToJSON() {
        JSONObject json = new JSONObject();
        try {
            writeToJSON(json);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public void writeToJSON(JSONObject json) throws JSONException {
        json.put("userId", userId);
        json.put("token", token);
        json.put("nickName", nickName);
        json.put("avatarUrl", avatarUrl);
        json.put("uuid", uuid);
        json.put("hasPassword", hasPassword);
        if (errorMsg != null) {
            json.put("errorMsg", errorMsg);
        }
    }
}
