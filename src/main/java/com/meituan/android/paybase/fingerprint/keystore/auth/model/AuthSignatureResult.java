package com.meituan.android.paybase.fingerprint.keystore.auth.model;

/**
 * A fingerprint check signed by the device key: the signed text and its signature.
 */
public class AuthSignatureResult {
    private final String authJson;
    private final String signature;

    public AuthSignatureResult(String authJson, String signature) {
        this.authJson = authJson;
        this.signature = signature;
    }

    public String getAuthJson() {
        return authJson;
    }

    public String getSignature() {
        return signature;
    }
}
