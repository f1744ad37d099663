package com.meituan.android.common.locate.provider;

/**
 * The device facts that the system-info provider hands out: device id, model, OS version and
 * serial number.
 */
public class DeviceInfo {
    public String device_id;
    public String device_model;
    public String device_osver;
    public String device_serial;
}
