/*
 * Encrypts a string with an RSA public key given as Base64 text and returns the ciphertext as
 * Base64, or null below API 26 or on any failure. Before running its own code, the method asks
 * PatchProxy whether a replacement is registered under its id and, if so, returns that result.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.os.Build;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public final class RsaEncryptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The key must be a Base64 X.509 SubjectPublicKeyInfo. The UTF-8 bytes are encrypted in a
     * single PKCS#1 v1.5 block, so input longer than the key size minus 11 bytes throws and yields
     * null.
     */
    public static String encrypt(String input, String publicKey, Context context) {
        Object[] args = new Object[]{input, publicKey, null};
        ChangeQuickRedirect changeQuickRedirect = RsaEncryptor.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5145391)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5145391);
        }
        try {
            // java.util.Base64 is only available from API 26
            if (Build.VERSION.SDK_INT < 26) return null;
            byte[] keyBytes = Base64.getDecoder().decode(publicKey);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
            RSAPublicKey rsaPublicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, rsaPublicKey);
            return Base64.getEncoder().encodeToString(cipher.doFinal(input.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception exception) {
            // Any exception, including a malformed key or a null argument, is logged and becomes
            // null.
            DrarevelCodeLog.e(null, CodeLogScene.Movie.DEFAULT, "RSA加密异常", exception);
            return null;
        }
    }
}
