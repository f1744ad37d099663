package com.sankuai.movie.mine;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the user fields that the mine pages append to partner page urls.
 */
public final class AuthEncoder {

    private AuthEncoder() {
    }

    public static String encodeUserId(String userId) {
        return encode(userId);
    }

    public static String encode(String raw) {
        if (raw == null) {
            return "";
        }
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
