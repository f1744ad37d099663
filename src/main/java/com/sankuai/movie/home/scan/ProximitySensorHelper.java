/*
 * Watches the ambient light sensor and calls ProximityCallback.onNear each time the reading drops
 * below 15 lux after being at or above it. startListening stores the callback and registers this
 * object through SystemPrivacyProxy at UI rate. onSensorChanged keeps the previous low-light state
 * in isNear and posts a ProximityTriggerTask to a main-looper Handler on each change into low
 * light, so the callback runs on the main thread. stopListening unregisters, and release also
 * drops queued tasks and clears the callback and sensor references.
 */
package com.sankuai.movie.home.scan;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

/**
 * 光线传感器辅助类
 *
 * 监听光线传感器，环境光低于阈值时回调
 */
public final class ProximitySensorHelper implements SensorEventListener {

    /**
     * When PatchProxy reports support, any method here is dispatched there and its body skipped;
     * the static callNearCallback does not check it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looked up again on every startListening call and cleared by release.
     */
    public SensorManager sensorManager;
    /**
     * Default light sensor; null on devices without one, in which case no listener is registered.
     */
    public Sensor proximitySensor;
    /**
     * Used only to fetch the sensor service.
     */
    public Context context;

    // 回调
    public ProximityCallback callback;
    /**
     * Tied to the main looper, so onNear runs on the main thread whichever thread delivers sensor
     * events.
     */
    public Handler mainHandler;

    // 是否已注册传感器监听器
    public boolean sensorRegistered = false;

    /**
     * 光照阈值：光照强度（lux）低于此值触发
     */
    private static final float NEAR_THRESHOLD = 15f;

    // 上一次是否为低光照状态
    public boolean isNear = false;

    /**
     * onNear fires once per change into low light, not for every low reading.
     */
    public interface ProximityCallback {
        void onNear();  // 光线变暗时触发
    }

    public ProximitySensorHelper(Context context) {
        // 支持热修复
        Object[] argsArray = {context};
        //type: class java.lang.Void
        //desc: (Landroid/content/Context;)V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 16460624)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 16460624);
            return;
        }

        this.context = context;
        // Uses the main looper explicitly, so the helper may be built on any thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 开始监听光线传感器
     */
    public final void startListening(ProximityCallback callback) {
        // 支持热修复
        Object[] argsArray = {callback};
        //type: class java.lang.Void
        //desc: (Lcom/sankuai/movie/home/scan/ProximitySensorHelper$ProximityCallback;)V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 2048072)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 2048072);
            return;
        }

        this.callback = callback;
        // Resetting the state means a dark first reading after a start triggers the callback.
        isNear = false;

        // Failures are only logged, which leaves the helper unregistered and silent.
        try {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                proximitySensor = SystemPrivacyProxy.INSTANCE.getDefaultSensor(sensorManager, Sensor.TYPE_LIGHT);
                if (proximitySensor != null) {
                    SystemPrivacyProxy.INSTANCE.registerListener(sensorManager, this, proximitySensor, SensorManager.SENSOR_DELAY_UI);
                    sensorRegistered = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止监听传感器
     */
    public final void stopListening() {
        // 支持热修复
        Object[] argsArray = {};
        //type: class java.lang.Void
        //desc: ()V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 8001612)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 8001612);
            return;
        }

        // Unregisters only after a successful register, so repeated calls are no-ops.
        if (sensorRegistered && sensorManager != null && proximitySensor != null) {
            SystemPrivacyProxy.INSTANCE.unregisterListener(sensorManager, this, proximitySensor);
            sensorRegistered = false;
        }
    }

    /**
     * 释放资源
     */
    public final void release() {
        // 支持热修复
        Object[] argsArray = {};
        //type: class java.lang.Void
        //desc: ()V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 6156674)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 6156674);
            return;
        }

        stopListening();
        // Removes any ProximityTriggerTask still queued, since invokeCallback calls the callback
        // without a null check and the callback is cleared on the next line.
        mainHandler.removeCallbacksAndMessages(null);
        callback = null;
        sensorManager = null;
        proximitySensor = null;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // 支持热修复
        Object[] argsArray = {event};
        //type: class java.lang.Void
        //desc: (Landroid/hardware/SensorEvent;)V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 3608028)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 3608028);
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // For TYPE_LIGHT the first value is illuminance in lux.
            float distance = event.values[0];
            // Strictly below 15: a reading of exactly 15.0 does not count as low light.
            boolean nearNow = distance < NEAR_THRESHOLD;

            // Edge trigger: readings 30, 10, 8, 20, 5 fire at 10 and at 5 but not at 8.
            if (nearNow && !isNear && callback != null) {
                mainHandler.post(new ProximityTriggerTask(this));
            }
            // Updated even with no callback set, so the state keeps tracking readings.
            isNear = nearNow;
        }
    }

    /**
     * Runs on the main thread from a ProximityTriggerTask and needs a non-null callback.
     */
    private void invokeCallback() {
        // 支持热修复
        Object[] argsArray = {};
        //type: class java.lang.Void
        //desc: ()V
        if (PatchProxy.isSupport(argsArray, this, changeQuickRedirect, 1344055)) {
            PatchProxy.accessDispatch(argsArray, this, changeQuickRedirect, 1344055);
            return;
        }

        callback.onNear();
    }

    /**
     * 供主线程任务调用
     */
    public static void callNearCallback(ProximitySensorHelper helper) {
        // Public static entry point for ProximityTriggerTask, because invokeCallback is private.
        helper.invokeCallback();
    }

    /**
     * Accuracy changes are ignored and do not affect the low-light state.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 精度变化不需要处理
    }
}
