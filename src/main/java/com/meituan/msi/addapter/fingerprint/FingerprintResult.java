package com.meituan.msi.addapter.fingerprint;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The device's risk-control fingerprint (unset when no fingerprint manager is there).
 */
@MsiSupport
public class FingerprintResult {
    public String fingerprint;
}
