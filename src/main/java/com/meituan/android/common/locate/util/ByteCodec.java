package com.meituan.android.common.locate.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text and bytes of the SDK's payloads: strings as UTF-8 bytes, bytes as Base64 text (no wrapping).
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static byte[] stringToBytes(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
