package com.sankuai.titans.protocol.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a bridge call to the page: a code (0 when the call succeeded), a message and the
 * call's data, sent to the page as one JSON object.
 */
public final class JsResponse {

    private final int code;
    private final String message;
    private final JSONObject data;

    private JsResponse(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Builds an answer; T is the kind of data the call answers with.
     */
    public static final class Builder<T> {
        private int code = 0;
        private String message = "";
        private final JSONObject data = new JSONObject();

        public Builder<T> error(int code, String message) {
            this.code = code;
            this.message = message;
            return this;
        }

        public Builder<T> put(String key, Object value) {
            try {
                data.put(key, value);
            } catch (JSONException e) {
                // a key is never null here
            }
            return this;
        }

        public JsResponse build() {
            return new JsResponse(code, message, data);
        }
    }
}
