package com.meituan.android.common.metricx.utils;

/**
 * Loads a native library of the metrics SDK and tells the caller whether it loaded.
 */
public class SoLoadUtils {

    public interface LibLoadCallback {
        void onLoadSuccess();

        void onLoadFail(String msg);
    }

    public static void loadLibrary(String name, LibLoadCallback callback) {
        try {
            System.loadLibrary(name);
        } catch (Throwable e) {
            if (callback != null) {
                callback.onLoadFail(e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onLoadSuccess();
        }
    }
}
