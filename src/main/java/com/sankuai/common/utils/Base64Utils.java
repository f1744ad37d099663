package com.sankuai.common.utils;

import android.util.Base64;

/**
 * Base64 text of binary data, such as RSA keys and cipher text.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
