package com.meituan.android.mrn.device;

/**
 * MRN's recorder of the device's details, one per process; the rich text reads it before it styles
 * a clickable span, so that it exists from then on.
 */
public final class DeviceInfoRecorderImpl {

    private static volatile DeviceInfoRecorderImpl instance;

    private DeviceInfoRecorderImpl() {
    }

    public static DeviceInfoRecorderImpl getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoRecorderImpl.class) {
                if (instance == null) {
                    instance = new DeviceInfoRecorderImpl();
                }
            }
        }
        return instance;
    }
}
