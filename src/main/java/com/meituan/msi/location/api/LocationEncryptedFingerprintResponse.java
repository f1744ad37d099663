package com.meituan.msi.location.api;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getLocationEncryptedFingerprint's answer: the encrypted fingerprint.
 */
@MsiSupport
public class LocationEncryptedFingerprintResponse {
    public String data;
}
