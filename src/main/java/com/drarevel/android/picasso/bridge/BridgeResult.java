/*
 * Builds the JSON payload returned by a bridge call, using the keys "code" and "errMsg". It also
 * keeps two shared, ready-made results for success and invalid arguments.
 */
package com.drarevel.android.picasso.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON answer of a bridge call: a status code and a message.
 */
public final class BridgeResult {
    /**
     * Built once when the class loads, and the same JSONObject instances are handed to every
     * caller.
     */
    public static final JSONObject SUCCESS = builder().setCode(0).setMessage("success").build();
    public static final JSONObject INVALID_ARGS = builder().setCode(-1).setMessage("invalid arguments").build();

    /**
     * The default of -1 means build() without setCode gives the same code as INVALID_ARGS.
     */
    private int code = -1;
    private String message;

    public static BridgeResult builder() {
        return new BridgeResult();
    }

    public BridgeResult setCode(int code) {
        this.code = code;
        return this;
    }

    public BridgeResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public JSONObject build() {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            // With org.json, putting a null value removes the key, so a message that was never set
            // leaves errMsg out entirely.
            result.put("errMsg", message);
        } catch (JSONException ignored) {
        }
        return result;
    }
}
