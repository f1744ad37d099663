package com.meituan.android.common.mtguard;

import android.content.Context;

/**
 * Device security checks. No native check library is present, so the device reads as a real,
 * unmodified one.
 */
public final class MTGuard {
    private static volatile Context context;

    private MTGuard() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * The device fingerprint id: a stable hash of the app's device ids, valid for one day.
     */
    public static void deviceFingerprintID(com.sankuai.meituan.d.CommonInfoProvider commonInfo, com.meituan.android.common.dfingerprint.DFPIdCallBack callback) {
        if (callback == null) {
            return;
        }
        if (commonInfo == null || commonInfo.getUUID() == null) {
            callback.onFailed(-1, "no device id");
            return;
        }
        String id = Integer.toHexString((commonInfo.getUUID() + commonInfo.getChannel()).hashCode());
        callback.onSuccess(id, System.currentTimeMillis() + 24L * 60 * 60 * 1000, null);
    }

    /**
     * The device fingerprint data that the security SDK collects; without its native library
     * there is none (empty).
     */
    public static String deviceFingerprintData(Context ctx) {
        return "";
    }

    /**
     * The signature headers of a request; without the native signing library there are none.
     */
    public static java.util.Map<String, String> requestSignatureForBabelV4(String method, String url, String userAgent, String contentEncoding, String contentType, byte[] body) {
        return new java.util.HashMap<>();
    }

    /**
     * The user identification that the security SDK computes for a request's siua header; without
     * its native library there is none (null).
     */
    public static byte[] userIdentification() {
        return null;
    }

    /**
     * The risk-control config that the security SDK fetched; none here.
     */
    public static String getRiskConfig() {
        return null;
    }

    public static boolean issimulatorDetect() {
        return false;
    }

    /**
     * Bit flags of the unsafe states found; 0 for none.
     */
    public static int isunsafeMemoryDetect() {
        return 0;
    }

    /**
     * The device environment checks that the security SDK runs natively; without its library no
     * check finds anything, so the device reads as a real, unmodified one and its signature as
     * checked.
     */
    public static String getEnvCheckDyn() {
        return "";
    }

    public static boolean isEmu() {
        return false;
    }

    public static boolean isRoot() {
        return false;
    }

    public static boolean hasMalware() {
        return false;
    }

    public static boolean isDarkSystem() {
        return false;
    }

    public static boolean isVirtualLocation() {
        return false;
    }

    public static boolean isRemoteCall() {
        return false;
    }

    public static boolean isSigCheckOK() {
        return true;
    }

    public static boolean inSandBox() {
        return false;
    }

    public static boolean isHook() {
        return false;
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isProxy() {
        return false;
    }

    public static boolean isCameraHack() {
        return false;
    }

    /**
     * Encrypts data for the app's server with the data key dk (AES-GCM) and wraps it with the
     * encrypted data key edk, which only the server can open: edk's length (2 bytes), edk, the
     * 12-byte nonce, the cipher text. Null when dk is no AES key.
     */
    public static byte[] encryptAppMode(byte[] data, byte[] edk, byte[] dk) {
        if (data == null || edk == null || edk.length > 0xFFFF || dk == null
                || (dk.length != 16 && dk.length != 24 && dk.length != 32)) {
            return null;
        }
        try {
            byte[] nonce = new byte[12];
            new java.security.SecureRandom().nextBytes(nonce);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(dk, "AES"),
                    new javax.crypto.spec.GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(data);
            java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(2 + edk.length + nonce.length + sealed.length);
            out.putShort((short) edk.length).put(edk).put(nonce).put(sealed);
            return out.array();
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Encrypts data with the key under the named cipher (javax.crypto, the provider's default
     * mode of that name). Null when the key is no key of that cipher (the security SDK's native
     * key handling is not present) or the data can't be encrypted.
     */
    public static byte[] encryptAES(byte[] data, byte[] key, String algorithm) {
        return crypt(javax.crypto.Cipher.ENCRYPT_MODE, data, key, algorithm);
    }

    /**
     * The reverse of {@link #encryptAES}; null when the data can't be decrypted with the key.
     */
    public static byte[] decryptAES(byte[] data, byte[] key, String algorithm) {
        return crypt(javax.crypto.Cipher.DECRYPT_MODE, data, key, algorithm);
    }

    private static byte[] crypt(int mode, byte[] data, byte[] key, String algorithm) {
        if (data == null || key == null || algorithm == null) {
            return null;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(algorithm);
            cipher.init(mode, new javax.crypto.spec.SecretKeySpec(key, algorithm));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
