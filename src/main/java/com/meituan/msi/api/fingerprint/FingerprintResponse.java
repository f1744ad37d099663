package com.meituan.msi.api.fingerprint;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getDeviceFingerprintData's answer: the security SDK's device fingerprint data.
 */
@MsiSupport
public class FingerprintResponse {
    public String deviceFingerprintData;
}
