package com.dianping.titans.ble;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * What a page asks to advertise: its data (sent as the service's data, UTF-8), the service's
 * UUID and how long to advertise (ms; 0 until stopped).
 */
public final class AdvertisingArgs {

    /** The longest advertising that Android's advertiser takes, in ms. */
    private static final int MAX_TIMEOUT = 180000;

    public final String data;
    public final String serviceId;
    public final int timeout;

    public AdvertisingArgs(String data, String serviceId, int timeout) {
        this.data = data;
        this.serviceId = serviceId;
        this.timeout = timeout;
    }

    /**
     * Whether the service id is a UUID; for a start, also whether the timeout is one that the
     * advertiser takes.
     */
    public boolean isValid(boolean starting) {
        if (TextUtils.isEmpty(serviceId)) {
            return false;
        }
        try {
            UUID.fromString(serviceId);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return !starting || (timeout >= 0 && timeout <= MAX_TIMEOUT);
    }

    public byte[] getDataBytes() {
        return TextUtils.isEmpty(data) ? new byte[0] : data.getBytes(Charset.forName("UTF-8"));
    }
}
