/*
 * Decrypts data with an RSA public key, the counterpart of data encrypted with the matching
 * private key. The key bytes must be an X.509 SubjectPublicKeyInfo encoding, and any failure is
 * thrown to the caller.
 */
package com.meituan.android.common.kitefly;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class EncryptUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings("all")
    public static byte[] decryptByPublicKey(byte[] key, byte[] publicKey) throws Exception {
        boolean isSupported = PatchProxy.isSupport(new Object[]{key, publicKey}, null, changeQuickRedirect, true, "685ab208289e9253ac02ed2aa803b2f6", 4611686018427387904L);
        if (isSupported) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{key, publicKey}, null, changeQuickRedirect, true, "685ab208289e9253ac02ed2aa803b2f6");
        }
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        // "RSA" alone leaves the mode and padding to the provider's default. doFinal throws if the
        // input length or padding does not match the key.
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, publicK);
        return cipher.doFinal(key);
    }
}
