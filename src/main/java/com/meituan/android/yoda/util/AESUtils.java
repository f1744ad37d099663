package com.meituan.android.yoda.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts what the user types into a verify page before it is sent: AES/CBC/PKCS5 with the key
 * and IV given (the key cut or zero-padded to 16 bytes), as Base64.
 */
public final class AESUtils {

    private AESUtils() {
    }

    /** "0a1b" gives {0x0a, 0x1b}. */
    public static byte[] hexStr2Bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String cbcEncrypt(String text, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"), new IvParameterSpec(iv));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encryption through the device security SDK (MTGuard), which this app does not carry: there is
     * nothing to encrypt with, so null. Only used when the remote configuration switches it on
     * (YodaHornConfigManager.useMTGuardEncrypt), which it never is here.
     */
    public static String guardCBCEncrypt(String text) {
        return null;
    }
}
