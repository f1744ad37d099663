/*
 * Pairs a found device with the ICast backend that found it, plus a display name, a lookup key and
 * a backend type, so connect routes back to that backend.
 */
package com.drarevel.android.cast;

public class DeviceInfo<T> {
    public ICast<T> cast;
    public T device;
    public String deviceName;
    public String key;
    public int type;

    public DeviceInfo(ICast cast, T device, String deviceName, String key, int type) {
        this.cast = cast;
        this.device = device;
        this.deviceName = deviceName;
        this.key = key;
        this.type = type;
    }

    public void connect() {
        cast.connect(device);
    }

    @Override
    public String toString() {
        // Name followed by Object's default identity string, so two entries with the same name
        // still print differently.
        return deviceName + ":" + super.toString();
    }
}
