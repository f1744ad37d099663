package com.meituan.android.common.locate.provider;

import android.text.TextUtils;

/**
 * One iBeacon as the beacon collector last saw it: its uuid, major and minor (which name it), its
 * transmit power and signal strength, the distance worked out from them and when it was seen
 * (elapsed realtime). The Bluetooth LE collector ({@link BLEInfoProvider}) also keeps what the
 * advertisement carried: the device's address and name, the manufacturer's company code, the
 * advertised name, service data and service UUIDs and the raw record (hex); its time is wall-clock.
 */
public class BeaconInfo {
    public long updateTime;
    public String uuid;
    public int major;
    public int minor;
    public int txPower;
    public int rssi;
    public double distance;
    public String mac;
    public String companyCode;
    public String name;
    public String advertisedName;
    public String serviceData;
    public String rawData;
    public String serviceUuids;

    public BeaconInfo(long updateTime, String uuid, int major, int minor, int txPower, int rssi, double distance) {
        this.updateTime = updateTime;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.txPower = txPower;
        this.rssi = rssi;
        this.distance = distance;
    }

    public BeaconInfo(long updateTime, String mac, String uuid, int major, int minor, int txPower, int rssi,
            String companyCode, String name, String advertisedName, String serviceData, String rawData,
            String serviceUuids) {
        this(updateTime, uuid, major, minor, txPower, rssi, BeaconInfoProvider.calculateAccuracy(txPower, rssi));
        this.mac = mac;
        this.companyCode = companyCode;
        this.name = name;
        this.advertisedName = advertisedName;
        this.serviceData = serviceData;
        this.rawData = rawData;
        this.serviceUuids = serviceUuids;
    }

    public boolean isSameBeacon(String uuid, int major, int minor) {
        return TextUtils.equals(this.uuid, uuid) && this.major == major && this.minor == minor;
    }
}
