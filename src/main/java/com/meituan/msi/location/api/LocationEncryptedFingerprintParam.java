package com.meituan.msi.location.api;

import com.meituan.msi.BaseMtParam;
import com.meituan.msi.annotations.MsiSupport;

/**
 * getLocationEncryptedFingerprint's request: whether a cached fingerprint will do, and the
 * Meituan extras (_mt) whose scene token keys the fingerprint.
 */
@MsiSupport
public class LocationEncryptedFingerprintParam {
    public boolean isCache;
    public BaseMtParam _mt;
}
