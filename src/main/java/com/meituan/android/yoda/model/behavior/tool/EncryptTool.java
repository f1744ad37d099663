/*
 * There are two independent overloads. The map one signs request parameters, the string one
 * compresses the collected token. Neither keeps state between calls.
 */
package com.meituan.android.yoda.model.behavior.tool;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.Deflater;

/**
 * Packs what the behaviour collector hands to the verify server: a request's parameters are signed
 * (SHA-256, hex, over "key=value" pairs in key order joined by '&amp;'), and the collected record
 * (the {@code _token}) goes deflated and Base64-encoded (URL-safe, no wrapping).
 */
public class EncryptTool {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            // TreeMap orders the keys naturally, so the same parameters give the same signature
            // whatever order the map holds them in; for example {b=2, a=1} is hashed as "a=1&b=2".
            // A null value is appended as "null".
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        try {
            // Null or empty params hash the empty string.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(builder.toString().getBytes(UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from printing as sign-extended ints, so
                // each of the 32 bytes gives exactly two digits: 64 hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // An empty string stands in for the signature if SHA-256 is unavailable.
            return "";
        }
    }

    public static String encrypt(String content) {
        if (content == null) {
            return "";
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(content.getBytes(UTF_8));
        // finish() must come before the loop; without it deflate keeps waiting for more input and
        // finished() never becomes true.
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            // deflate returns how many bytes it filled, which may be fewer than 1024, so only that
            // many are copied.
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        // Releases the deflater's native memory.
        deflater.end();
        try {
            out.close();
        } catch (IOException ignored) {
        }
        // URL_SAFE uses '-' and '_' instead of '+' and '/', and NO_WRAP leaves out line breaks, so
        // the token can go into a URL or form field unchanged.
        return Base64.encodeToString(out.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
