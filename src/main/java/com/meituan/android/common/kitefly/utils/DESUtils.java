/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. The public encrypt and decryptS2B each build a DES secret key from
 * the key string's bytes. Each then passes both the key and its DESKeySpec to a private helper,
 * which takes the cipher IV from that same spec. decrypt wraps decryptS2B to return a string.
 * Every step catches its own exception, prints the stack trace and carries on with null or empty
 * values.
 */
package com.meituan.android.common.kitefly.utils;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtils {
    /**
     * Both helpers share this transformation, so ciphertext from encrypt decodes only through
     * decryptS2B with the same key string.
     */
    public static final String ALGORITHM = "DES/CBC/PKCS5Padding";
    //用的是DES加密算法，也可以说是加密模式
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String encrypt(String str, String key) {
        if (PatchProxy.isSupport(new Object[]{str, key}, null, changeQuickRedirect, true, "9867b5dea28480780ba797b12f1793c3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str, key}, null, changeQuickRedirect, true, "9867b5dea28480780ba797b12f1793c3");
        }
        SecretKey secretKey = null;
        DESKeySpec desKey = null;
        try {
            // DESKeySpec reads the first eight bytes of the key string's default-charset encoding
            // and throws if there are fewer; in that case secretKey and desKey stay null.
            desKey = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            secretKey = keyFactory.generateSecret(desKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = "";
        try {
            // With a null desKey the helper returns null and the Base64 call then throws, so a key
            // string shorter than eight bytes makes encrypt return the empty string.
            result = Base64.encodeToString(
                    encryptByte(str.getBytes("UTF8"), secretKey, desKey), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static byte[] encryptByte(byte[] bytp, Key key, DESKeySpec desKey) {
        if (PatchProxy.isSupport(new Object[]{bytp, key, desKey}, null, changeQuickRedirect, true, "9b64697f23ad4f253cd9125382af18d7", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{bytp, key, desKey}, null, changeQuickRedirect, true, "9b64697f23ad4f253cd9125382af18d7");
        }
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // decryptByte builds its IV from the spec in the same way, so the two directions use
            // matching IVs.
            IvParameterSpec iv = new IvParameterSpec(desKey.getKey());
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            result = cipher.doFinal(bytp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String decrypt(String str, String key) {
        if (PatchProxy.isSupport(new Object[]{str, key}, null, changeQuickRedirect, true, "572344c0ead2715fbe60b1d590a47f16", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str, key}, null, changeQuickRedirect, true, "572344c0ead2715fbe60b1d590a47f16");
        }
        // The decrypted bytes become text through the platform default charset.
        return new String(decryptS2B(str, key));
    }

    public static byte[] decryptS2B(String str, String key) {
        if (PatchProxy.isSupport(new Object[]{str, key}, null, changeQuickRedirect, true, "31817044a4951b3dc3091563a1a2873b", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{str, key}, null, changeQuickRedirect, true, "31817044a4951b3dc3091563a1a2873b");
        }
        SecretKey secretKey = null;
        DESKeySpec desKey = null;
        try {
            desKey = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            secretKey = keyFactory.generateSecret(desKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] result = null;
        try {
            // The input is read as UTF-8 and Base64-decoded with DEFAULT flags, which matches the
            // encoding that encrypt uses.
            result = decryptByte(Base64.decode(str.getBytes("UTF-8"), Base64.DEFAULT),
                    secretKey, desKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static byte[] decryptByte(byte[] bytp, Key key, DESKeySpec desKey) {
        if (PatchProxy.isSupport(new Object[]{bytp, key, desKey}, null, changeQuickRedirect, true, "a7e9bed3e38c2120178d01e856274411", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{bytp, key, desKey}, null, changeQuickRedirect, true, "a7e9bed3e38c2120178d01e856274411");
        }
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            IvParameterSpec iv = new IvParameterSpec(desKey.getKey());
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            // doFinal strips the PKCS5 padding; a wrong key or corrupted input makes it throw, and
            // the method then returns null.
            result = cipher.doFinal(bytp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
