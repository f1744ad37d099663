/*
 * Encrypts text with an RSA public key built from hex modulus and exponent strings and returns the
 * ciphertext as Base64. encryptByPublic builds the key through genRSAPublicKey and encrypts the
 * plaintext in block-sized chunks with PKCS#1 v1.5 padding. It then joins the encrypted blocks and
 * encodes them. Any failure along the way yields an empty string rather than an exception. Both
 * static methods defer to PatchProxy first.
 */
package com.meituan.android.common.fingerprint.encrypt;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class FingerprintRSAHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String encryptByPublic(String plainText, String modulusHex, String exponentHex) throws Exception {
        Object[] objArr = {plainText, modulusHex, exponentHex};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c4ba184591a852352d8f228df7fbc849", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c4ba184591a852352d8f228df7fbc849");
        }
        String result;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            RSAPublicKey genRSAPublicKey = genRSAPublicKey(modulusHex, exponentHex);
            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, genRSAPublicKey);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // getBytes uses the platform default charset, so the bytes that get encrypted depend
            // on it.
            byte[] bytes = plainText.getBytes();
            int length = bytes.length;
            int blockSize = instance.getBlockSize();
            // Each chunk is encrypted on its own and the outputs are concatenated. If getBlockSize
            // returns 117, a 300-byte input splits into chunks of 117, 117 and 66.
            for (int i = 0; i < length; i += blockSize) {
                byteArrayOutputStream.write(instance.doFinal(bytes, i, Math.min(blockSize, length - i)));
            }
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
            result = new String(Base64.encode(byteArrayOutputStream.toByteArray(), 0));
        } catch (Throwable unused) {
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
            return "";
        }
        byteArrayOutputStream.close();
        return result;
    }

    private static RSAPublicKey genRSAPublicKey(String modulusHex, String exponentHex) throws NoSuchAlgorithmException, InvalidKeySpecException {
        Object[] objArr = {modulusHex, exponentHex};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a0e81174fa461aae52356a6761c6ad4a", 4611686018427387904L)) {
            return (RSAPublicKey) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a0e81174fa461aae52356a6761c6ad4a");
        }
        // Both strings are parsed as base-16 BigIntegers; a non-hex character throws
        // NumberFormatException.
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(modulusHex, 16), new BigInteger(exponentHex, 16)));
    }
}
