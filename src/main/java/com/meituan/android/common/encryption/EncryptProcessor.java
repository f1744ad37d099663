/*
 * Offers static AES encryption and decryption of byte arrays by passing the data, the key and a
 * direction flag to one native routine in EncryptionJni. The deprecated encrypt and decrypt
 * forward to encryptAES and decryptAES with a null Context. Each method first asks PatchProxy
 * whether the call should be dispatched elsewhere, and if so returns that result without running
 * its own body.
 */
package com.meituan.android.common.encryption;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EncryptProcessor {
    /**
     * Static hook passed to every PatchProxy check in this class; it is the only state the class
     * holds.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static byte[] encrypt(byte[] clear, byte[] key, String algorithm) {
        if (PatchProxy.isSupport(new Object[]{clear, key, algorithm}, null, changeQuickRedirect, true, "e27ec0fb1e868afcce688d5f0b81edb8", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{clear, key, algorithm}, null, changeQuickRedirect, true, "e27ec0fb1e868afcce688d5f0b81edb8");

        }
        return encryptAES(null, clear, key, algorithm);
    }

    public static byte[] encryptAES(Context context, byte[] clear, byte[] key, String algorithm) {
        if (PatchProxy.isSupport(new Object[]{context, clear, key, algorithm}, null, changeQuickRedirect, true, "57f6eec854731680eaa6e8a4d6c1a1de", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{context, clear, key, algorithm}, null, changeQuickRedirect, true, "57f6eec854731680eaa6e8a4d6c1a1de");

        }
        byte[] result = null;
        new EncryptProcessor();
        // Matched case-insensitively, so "aes" also works; any other name leaves result null, and
        // a null algorithm throws NullPointerException here.
        if (algorithm.equalsIgnoreCase("AES")) {
            result = EncryptionJni.encyptDataAES2(context, clear, key, 1);
        }
        return result;
    }


    /**
     * @param encryptedBytes 需要解密的内容
     * @param key            解密的密钥
     * @param algorithm      使用解密的协议
     * @return 解密后的内容，解密失败返回 null
     */
    @Deprecated
    public static byte[] decrypt(byte[] encryptedBytes, byte[] key, String algorithm) {
        if (PatchProxy.isSupport(new Object[]{encryptedBytes, key, algorithm}, null, changeQuickRedirect, true, "c91e8d6fcc4fe7828816198abb6741ab", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{encryptedBytes, key, algorithm}, null, changeQuickRedirect, true, "c91e8d6fcc4fe7828816198abb6741ab");

        }
        // Also returns null, with no native call, when algorithm is not AES, which matches the
        // null failure value in the doc above.
        return decryptAES(null, encryptedBytes, key, algorithm);
    }

    public static byte[] decryptAES(Context context, byte[] encryptedBytes, byte[] key, String algorithm) {
        if (PatchProxy.isSupport(new Object[]{context, encryptedBytes, key, algorithm}, null, changeQuickRedirect, true, "979ba8fd7a9fe80addcc3f1b99f8cfc7", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{context, encryptedBytes, key, algorithm}, null, changeQuickRedirect, true, "979ba8fd7a9fe80addcc3f1b99f8cfc7");

        }
        byte[] result = null;
        new EncryptProcessor();
        if (algorithm.equalsIgnoreCase("AES")) {
            // Same native routine as encryptAES, told apart only by the last argument: 0 here, 1
            // there.
            result = EncryptionJni.encyptDataAES2(context, encryptedBytes, key, 0);
        }
        return result;
    }


}
