package com.meituan.android.common.locate.provider;

import android.text.TextUtils;

/**
 * One iBeacon as the beacon collector last saw it: its uuid, major and minor (which name it), its
 * transmit power and signal strength, the distance worked out from them and when it was seen
 * (elapsed realtime).
 */
public class BeaconInfo {
    public long updateTime;
    public String uuid;
    public int major;
    public int minor;
    public int txPower;
    public int rssi;
    public double distance;

    public BeaconInfo(long updateTime, String uuid, int major, int minor, int txPower, int rssi, double distance) {
        this.updateTime = updateTime;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.txPower = txPower;
        this.rssi = rssi;
        this.distance = distance;
    }

    public boolean isSameBeacon(String uuid, int major, int minor) {
        return TextUtils.equals(this.uuid, uuid) && this.major == major && this.minor == minor;
    }
}
