/*
 * Keeps one process-wide listener on the barometer: the first getInstance call registers it
 * through the base class constructor, and addPressureInfo later copies the most recent hPa reading
 * into a fingerprint.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.hardware.Sensor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The air pressure (hPa) that a fingerprint carries as "pressure", once the barometer has reported.
 */
public final class PressureInfoProvider extends SensorValueProvider {
    private static volatile PressureInfoProvider instance;

    private PressureInfoProvider(Context context) {
        super(context, Sensor.TYPE_PRESSURE);
    }

    /**
     * Double-checked on the volatile field, so only the first call's context is used and the
     * sensor listener is registered once per process.
     */
    public static PressureInfoProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (PressureInfoProvider.class) {
                if (instance == null) {
                    instance = new PressureInfoProvider(context);
                }
            }
        }
        return instance;
    }

    public void addPressureInfo(JSONObject fingerprint) throws JSONException {
        if (hasValue()) {
            fingerprint.put("pressure", getValue());
        }
    }
}
