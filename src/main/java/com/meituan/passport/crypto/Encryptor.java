package com.meituan.passport.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * How a sign-in's user name, password and mobile are written into its form: as URL-safe Base64
 * of their UTF-8 text.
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

    /** A mobile number as the code requests send it, written the same way. */
    public static String encrypt(String text) {
        return encode(text);
    }

    private static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
