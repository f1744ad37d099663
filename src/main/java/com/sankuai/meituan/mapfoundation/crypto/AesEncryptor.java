/*
 * Encrypts a string with AES and returns the ciphertext as Base64 text. encrypt rejects empty
 * input, aesEncrypt runs the cipher, and Base64Util.encodeBase64 turns the bytes into a
 * single-line string. Each method first asks PatchProxy whether a replacement is registered and,
 * if so, returns that result instead of running its own body.
 */
package com.sankuai.meituan.mapfoundation.crypto;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * AES加密并进行base64编码
     * @param data 被加密内容
     * @param key 秘钥
     * @return 加密后数据
     */
    public static String encrypt(String data, String key) {
        if (PatchProxy.isSupport(new Object[]{data, key}, null, changeQuickRedirect, 14103379)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data, key}, null, changeQuickRedirect, 14103379);
        }
        // Null or empty data yields null rather than the encryption of an empty string.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        byte[] byte_dig = aesEncrypt(data, key);
        // If aesEncrypt failed and returned null, encodeBase64 passes that null through to the
        // caller.
        return Base64Util.encodeBase64(byte_dig);
    }


    private static byte[] aesEncrypt(String data, String key) {
        if (PatchProxy.isSupport(new Object[]{data, key}, null, changeQuickRedirect, 15186738)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data, key}, null, changeQuickRedirect, 15186738);
        }
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(128);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's bytes are used directly as the AES key, so their count decides whether
            // init succeeds; AES accepts 16, 24 or 32 bytes.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(),"AES"));
            return cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
           e.printStackTrace();
        }
        return null;
    }


}
