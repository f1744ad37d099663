package com.meituan.passport.pojo;

import java.util.HashMap;

/**
 * Why a logout happens: the caller's name, where it came from and the fields logged with it.
 */
public class LogoutInfo {
    public String action;
    public Data data;
    public HashMap<String, String> logFields;

    public LogoutInfo(String action, Data data, HashMap<String, String> logFields) {
        this.action = action;
        this.data = data;
        this.logFields = logFields;
    }

    /** The name of the caller that logged out. */
    public String getComponentName() {
        return action;
    }

    /** The kind of place the logout came from (the data's kind), or null when none was given. */
    public String getLogoutScene() {
        return data == null ? null : data.getClass().getSimpleName();
    }

    /** The fields logged with it, as JSON, or null when none were given. */
    public String getLogoutExtraInfo() {
        return logFields == null ? null : new org.json.JSONObject(logFields).toString();
    }

    public static class Data {
    }

    public static class DefaultData extends Data {
        public String reason;

        public DefaultData(String reason) {
            this.reason = reason;
        }
    }

    public static class KNBData extends Data {
        public String url;

        public KNBData(String url) {
            this.url = url;
        }
    }

    public static class NativeUrlData extends Data {
        public String url;
        public int code;

        public NativeUrlData(String url, int code) {
            this.url = url;
            this.code = code;
        }
    }
}
