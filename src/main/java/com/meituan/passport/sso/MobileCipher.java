package com.meituan.passport.sso;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The form a mobile number is kept in on the device: URL-safe Base64 of its UTF-8 bytes, so a
 * kept number is not stored as plain digits. An empty or unreadable value reads back as "".
 */
public final class MobileCipher {
    private MobileCipher() {
    }

    public static String encrypt(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return "";
        }
        return Base64.encodeToString(mobile.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String decrypt(String kept) {
        if (kept == null || kept.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(kept, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
