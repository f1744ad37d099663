/*
 * Gson model of a response holding a code, message and type, plus nested data. The data has a show
 * flag, a ticket, and user info with name, avatar type, avatar URL and mobile. The toString
 * methods chain from outer to inner, printing an empty string for any null nested object.
 */
package com.meituan.passport.pojo.response;

import com.google.gson.annotations.SerializedName;

public class FaceShowResult {

    public int code;

    /**
     * JSON key "msg" maps to message. The other unannotated fields bind by their Java names under
     * Gson's default naming.
     */
    @SerializedName("msg")
    public String message;
    public String type;

    public Data data;

    /**
     * Non-static inner class, so each Data instance holds a reference to an outer FaceShowResult.
     */
    public class Data {

        public boolean show;
        public String ticket;

        @SerializedName("userInfo")
        public UserInfo userInfo;

        @Override
        public String toString() {
            String userInfoStr = "";
            if (userInfo != null) {
                userInfoStr = userInfo.toString();
            }
            // Output starts with the label OAuthItem followed by a comma. For example, OAuthItem{,
            // show='true', ticket='t', userInfo=''} when userInfo is null.
            return "OAuthItem{" +
                    ", show='" + show + '\'' +
                    ", ticket='" + ticket + '\'' +
                    ", userInfo='" + userInfoStr + '\'' +
                    '}';
        }
    }

    public class UserInfo {

        public String username;

        @SerializedName("avatartype")
        public String avatarType;

        @SerializedName("avatarurl")
        public String avatarUrl;
        public String mobile;

        @Override
        public String toString() {
            return "UserInfo{" +
                    "username='" + username + '\'' +
                    ", avatarType='" + avatarType + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", mobile='" + mobile + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        String dataStr = "";
        if (data != null) {
            dataStr = data.toString();
        }
        // code is an int but is quoted like the string fields. For example, code 0 prints as
        // code='0'.
        return "FaceShowResult{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", type='" + type + '\'' +
                ", data='" + dataStr + '\'' +
                '}';
    }
}
