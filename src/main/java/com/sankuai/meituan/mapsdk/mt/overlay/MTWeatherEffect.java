/*
 * Wraps a native weather effect object behind Java setters, where each setter does nothing when
 * the inherited isUnavailable() check reports the object unavailable, and otherwise passes its
 * argument to the matching private native method. Before a native handle is bound, initJNIInstance
 * makes sure the JNI mapping for this class has been built through NativeEngine. The result is
 * cached in a static flag shared by every instance. If building fails, the handle is not passed on
 * to the base class.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;

public class MTWeatherEffect extends MTJNIObject implements IMTWeatherEffect {

    /**
     * Static, so one successful mapping build serves all later instances; a failed build leaves it
     * false, so the next initJNIInstance tries again.
     */
    public static boolean mappingInitialized;

    @Override
    public native void nativeInitialize(long handle);

    @Override
    public native void nativeDestroy();

    @Override
    public void initJNIInstance(long jniHandle) {
        if (!mappingInitialized) {
            mappingInitialized = NativeEngine.initMTWeatherEffectMapping();
        }
        // Checked again because the branch above may have just set it; on failure the method logs
        // and returns before super.initJNIInstance, so the handle is never handed to the base
        // class.
        if (!mappingInitialized) {
            LogUtil.error("Failed to build MTWeatherEffect mapping.");
            return;
        }
        super.initJNIInstance(jniHandle);
    }

    @Override
    public void setWeatherType(int weatherType) {
        // Every setter below uses the same guard, returning silently instead of calling into
        // native code while the base class reports the object unavailable.
        if (this.isUnavailable()) {
            return;
        }
        nativeSetWeatherType(weatherType);
    }

    @Override
    public void setWeatherIntensity(float intensity) {
        if (this.isUnavailable()) {
            return;
        }
        nativeSetWeatherIntensity(intensity);
    }

    @Override
    public void setWeatherAutoUpdate(boolean autoUpdate) {
        if (this.isUnavailable()) {
            return;
        }
        nativeSetWeatherAutoUpdate(autoUpdate);
    }

    @Override
    public void disableWeather() {
        if (this.isUnavailable()) {
            return;
        }
        nativeDisableWeather();
    }

    @Override
    public void setLevel(int level) {
        if (this.isUnavailable()) {
            return;
        }
        nativeSetLevel(level);
    }

    @Override
    public void setZIndex(float zIndex) {
        if (this.isUnavailable()) {
            return;
        }
        nativeSetZIndex(zIndex);
    }

    /* ---- native methods (JNI) ---- */

    private native void nativeSetWeatherType(int weatherType);

    private native void nativeSetWeatherIntensity(float intensity);

    private native void nativeSetWeatherAutoUpdate(boolean autoUpdate);

    private native void nativeDisableWeather();

    private native void nativeSetLevel(int level);

    private native void nativeSetZIndex(float zIndex);
}
