/*
 * Encrypts a string with a Base64 public key through RSAEncryptionUtils and returns the Base64
 * ciphertext as a single line, giving "" for null or empty input and null when encryption throws.
 */
package com.meituan.movie.model.datarequest.community;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EncryptionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String rsaEncodeData(String data, String publicKey) {
        Object[] args = {data, publicKey};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11551712)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 11551712);
        } else if (data == null || data.length() <= 0) {
            return "";
        } else {
            // stays null when encryption fails
            String encoded = null;
            try {
                // Removes every carriage return and line feed from the Base64 text, so the result
                // can be sent as a single query value.
                encoded = RSAEncryptionUtils.encryptByPublicKey(data, publicKey).replaceAll("\r|\n", "");
            } catch (Exception ignored) {
            }
            return encoded;
        }
    }
}
