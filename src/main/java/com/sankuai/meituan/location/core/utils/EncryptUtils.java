package com.sankuai.meituan.location.core.utils;

import com.sankuai.meituan.mapfoundation.crypto.AesEncryptor;
import com.sankuai.meituan.mapfoundation.crypto.Base64Util;

/**
 * Encrypts the location service's request info with a key derived from the app's location key,
 * the same way the map SDKs encrypt theirs (mapfoundation's AES encryptor and key normalising).
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    public static String getSecretKey(String facadeKey) {
        return Base64Util.normalizeKey(facadeKey);
    }

    public static String encrypt(String payload, String secretKey) {
        return AesEncryptor.encrypt(payload, secretKey);
    }
}
