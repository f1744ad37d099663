package com.meituan.passport.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * How a sign-in's user name and password are written into its form: as URL-safe Base64 of their
 * UTF-8 text.
 */
public final class Encryptor {
    private Encryptor() {
    }

    public static String encryptUser(String user) {
        return encode(user);
    }

    public static String encryptPassword(String password) {
        return encode(password);
    }

    private static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
