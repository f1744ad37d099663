/*
 * Keeps one process-wide listener on the light sensor: the first getInstance call registers it
 * through the base class constructor, and addLightInfo later copies the most recent lux reading
 * into a fingerprint.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.hardware.Sensor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ambient light (lux) that a fingerprint carries as "light", once the sensor has reported.
 */
public final class LightInfoProvider extends SensorValueProvider {
    private static volatile LightInfoProvider instance;

    private LightInfoProvider(Context context) {
        super(context, Sensor.TYPE_LIGHT);
    }

    public static LightInfoProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (LightInfoProvider.class) {
                if (instance == null) {
                    instance = new LightInfoProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * Adds nothing until the sensor has reported once; a device without a light sensor gets no
     * listener, so "light" never appears.
     */
    public void addLightInfo(JSONObject fingerprint) throws JSONException {
        if (hasValue()) {
            fingerprint.put("light", getValue());
        }
    }
}
