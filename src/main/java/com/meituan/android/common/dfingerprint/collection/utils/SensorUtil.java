/*
 * Records the name and vendor of the default gravity and accelerometer sensors once at
 * construction, and keeps the latest light-sensor reading for export as JSON. getInstance hands
 * out one shared instance using double-checked locking. The constructor stores the SensorManager,
 * LightInfo and LightSensorListener in static fields, so a new instance replaces what earlier ones
 * used. Readings only arrive after updateLightSensorInfo registers the listener, and they stop
 * after unregister. getLightInfo serializes whatever the listener last stored, or all-null fields
 * if no event has come yet.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SensorUtil {

    /**
     * Checked by every PatchProxy.isSupport guard in this class; when a guard reports true, the
     * call goes to PatchProxy.accessDispatch and the rest of that method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and assigned on each constructor run, so the newest instance decides which manager
     * every instance uses; it stays null when no context or sensor service was available, and then
     * updateLightSensorInfo and unregister do nothing.
     */
    public static SensorManager mSM;

    /**
     * volatile so that the double-checked locking in getInstance lets other threads see a fully
     * built instance.
     */
    public static volatile SensorUtil mInstance;
    /**
     * Gravity and accelerometer name and vendor are read once in the constructor; each stays null
     * when the device has no such default sensor.
     */
    public        String     mGraname;
    public        String     mGravendor;
    public        String     mAmname;
    public        String     mAmvendor;

    /**
     * Static; the listener writes it on each light event and getLightInfo reads it, and each new
     * construction replaces it with an empty LightInfo.
     */
    public static LightInfo mLightInfo;
    public static LightSensorListener mLightSensorListener;

    public static SensorUtil getInstance(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "6ffed49a1591a3a601ff497d1991d0b8", 4611686018427387904L)) {
            return (SensorUtil) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "6ffed49a1591a3a601ff497d1991d0b8");
        }

        // The context only matters on the first call; later calls return the existing instance and
        // ignore the argument, even if it is a different or null context.
        if (mInstance == null) {
            synchronized (SensorUtil.class) {
                if (mInstance == null) {
                    mInstance = new SensorUtil(context);
                }
            }
        }

        return mInstance;
    }

    public SensorUtil(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d76951a652e7a832b8f369df374f3f21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d76951a652e7a832b8f369df374f3f21");
            return;
        }

        // With a null context nothing is assigned, so the getters return null and the static light
        // fields keep their previous values (null on first use).
        if (context == null) {
            return;
        }

        try {
            mSM = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (mSM == null) {
                return;
            }

            Sensor mSensor = mSM.getDefaultSensor(Sensor.TYPE_GRAVITY);
            if (mSensor != null) {
                mGraname = mSensor.getName();
                mGravendor = mSensor.getVendor();
            }

            mSensor = mSM.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mSensor != null) {
                mAmname = mSensor.getName();
                mAmvendor = mSensor.getVendor();
            }

            // Reached only when the sensor service exists; an earlier return or a caught Throwable
            // leaves both of these unassigned.
            mLightInfo = new LightInfo();
            mLightSensorListener = new LightSensorListener();
        } catch (Throwable t) {}
    }

    public void updateLightSensorInfo() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3abde54311f2941b06e8f6ce728b8ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3abde54311f2941b06e8f6ce728b8ef");
            return;
        }

        try {

            if (mSM == null) {
                return;
            }
            Sensor mLightSensor = mSM.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (mLightSensor == null) {
                return;
            }
            // SENSOR_DELAY_FASTEST delivers readings as often as the hardware allows; each event
            // overwrites mLightInfo, so only the most recent reading is ever available.
            mSM.registerListener(mLightSensorListener, mLightSensor, SensorManager.SENSOR_DELAY_FASTEST);
        } catch (Exception e) {

        }
    }

    public void unregister() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f75596162319dedc19e3c39ea4339765", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f75596162319dedc19e3c39ea4339765");
            return;
        }

        try {
            if (mSM != null && mLightSensorListener != null) {
                mSM.unregisterListener(mLightSensorListener);
            }
         } catch (Exception e) {

        }
    }

    public String getLightInfo() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c2df7ca6d6bdbf7863e8d2696a3e8ff", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c2df7ca6d6bdbf7863e8d2696a3e8ff");
        }

        try {
            // serializeNulls makes Gson write fields that are still null, so before the first
            // light event the result is {"data":null,"name":null,"vendor":null} rather than {};
            // static fields such as changeQuickRedirect are left out by Gson's default exclusions.
            Gson gson = new GsonBuilder().serializeNulls().create();
            return gson.toJson(mLightInfo);
        } catch (Exception e) {
            return "";
        }
    }

    public String getGraname() {
        return mGraname;
    }

    public String getGravendor() {
        return mGravendor;
    }

    public String getAmname() {
        return mAmname;
    }

    public String getAmvendor() {
        return mAmvendor;
    }


    /**
     * Latest reading of the light sensor, serialized to JSON.
     */
    class LightInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("data")
        public float[] data;
        @SerializedName("name")
        public String name = null;
        @SerializedName("vendor")
        public String vendor = null;

        public LightInfo() {}
    }

    /**
     * Stores each light sensor event into the shared LightInfo.
     */
    class LightSensorListener implements SensorEventListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private LightSensorListener() {

            if (PatchProxy.isSupport(new Object[]{SensorUtil.this}, this, changeQuickRedirect, false, "5e92d24786d093166a08ea43261bd924", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SensorUtil.this}, this, changeQuickRedirect, false, "5e92d24786d093166a08ea43261bd924");
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "2242a6a578daa2f198e923784e707be9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "2242a6a578daa2f198e923784e707be9");
                return;
            }

            try {

                // The event's values array is stored as the same reference; for the light sensor,
                // its first element is the ambient light level in lux.
                mLightInfo.data = event.values;
                mLightInfo.name = event.sensor.getName();
                mLightInfo.vendor = event.sensor.getVendor();

            } catch (Exception e) {

            }
        }

        /**
         * Accuracy changes are ignored; only the readings, name and vendor are kept.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

    }


}
