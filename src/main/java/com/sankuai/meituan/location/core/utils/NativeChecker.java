package com.sankuai.meituan.location.core.utils;

import android.util.Log;

import com.sankuai.meituan.mapfoundation.soloader.SoLoader;

/**
 * Guards the calls into the location engine's native library: a call runs only once the library
 * (InnerMTLocationManager.LIB_LOCATION_ENGINE) has been loaded through the SoLoader, as
 * InnerMTLocationManager loads it (and, for a call on a native object, once that object exists:
 * its pointer is not 0); otherwise the caller's name is logged and the call skipped.
 */
public final class NativeChecker {
    private static final String TAG = "NativeChecker";
    private static final String ENGINE_LIBRARY = "location_engine";

    private NativeChecker() {
    }

    public static boolean check(String caller) {
        if (SoLoader.isLoaded(ENGINE_LIBRARY)) {
            return true;
        }
        Log.w(TAG, "location engine not loaded, skip " + caller);
        return false;
    }

    public static boolean check(long nativePtr, String caller) {
        if (nativePtr == 0) {
            Log.w(TAG, "native object not created, skip " + caller);
            return false;
        }
        return check(caller);
    }

    public static boolean check(long nativePtr) {
        return check(nativePtr, "");
    }
}
