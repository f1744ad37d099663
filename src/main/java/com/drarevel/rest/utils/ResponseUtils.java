package com.drarevel.rest.utils;

import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Checks a parsed API response before its data is read.
 */
public class ResponseUtils {
    /**
     * Throws the server's error when the response root holds an "error" object; code 400 and an
     * empty message stand in for missing fields.
     */
    public static void checkResponse(JsonElement element) throws ServerLogicException {
        if (element == null || !element.isJsonObject()) {
            return;
        }
        JsonObject root = element.getAsJsonObject();
        if (root.has("error") && root.get("error").isJsonObject()) {
            JsonObject error = root.getAsJsonObject("error");
            int code = error.has("code") ? error.get("code").getAsInt() : 400;
            String message = error.has("message") ? error.get("message").getAsString() : "";
            throw new ServerLogicException(code, message);
        }
    }
}
