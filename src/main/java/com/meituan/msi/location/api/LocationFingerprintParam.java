package com.meituan.msi.location.api;

import com.meituan.msi.annotations.MsiSupport;

/**
 * mtGetLocationFingerprint's request: how many BLE beacons to keep (-1 keeps all).
 */
@MsiSupport
public class LocationFingerprintParam {
    public int maxBeaconCount;
}
