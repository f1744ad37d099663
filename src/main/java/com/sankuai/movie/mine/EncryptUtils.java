package com.sankuai.movie.mine;

import com.meituan.movie.model.datarequest.community.EncryptionUtils;

/**
 * Encrypts the identity details sent for verification with the app's RSA public key for user
 * data (the key the user centre's uploads use).
 */
public final class EncryptUtils {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEZ3dlJCh/ZHILdCxrVQ+rQL/ovNASMo9E0eHEoe/RRxhNfyxopGR7IQg9z+3FMmOHnzYuq9EVT/wNL6LGqhFO1seX6UD8dhfXGrfsmzJyZQTczoUUijdpXaDYXiK7JihTfcWELZwKW8ueyATb1n5GfG3Bw5HENjR64xB8WUKTmQIDAQAB";

    private EncryptUtils() {
    }

    public static String encrypt(String data) {
        return EncryptionUtils.rsaEncodeData(data, PUBLIC_KEY);
    }
}
