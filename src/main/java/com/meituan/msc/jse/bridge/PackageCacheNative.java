/*
 * Process-wide bridge for adding or removing a keyed base service in native code. getInstance
 * lazily creates one shared instance, whose constructor binds a native peer through initHybrid.
 * baseAddOrRemoveNative checks its strings in Java, then calls the native add or remove and
 * reports an int status.
 */
package com.meituan.msc.jse.bridge;

import android.text.TextUtils;

import com.facebook.jni.HybridData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PackageCacheNative {
    public static final int ERROR_CODE_BIZ_RUNTIME_DESTROY = 2;
    public static final int ERROR_CODE_NATIVE_IO_EXCEPTION = 4;
    public static final int ERROR_CODE_NATIVE_NOT_DIO = 3;
    public static final int ERROR_CODE_PARAS = 1;
    public static final int ERROR_CODE_REMOVE_FAILED = -1;
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final String TAG = "PackageCacheNative";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    public static volatile PackageCacheNative instance;
    public HybridData mHybridData;

    static {
        ReactBridge.staticInit();
    }

    private static native HybridData initHybrid();

    private native int jniBaseServiceAdd(String serviceValue, String serviceKey, String serviceExtra);

    private native boolean jniBaseServiceRemove(String serviceKey);

    public PackageCacheNative() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9404930)) {
            PatchProxy.accessDispatch(params, this, redirect, 9404930);
            return;
        }
        this.mHybridData = initHybrid();
    }

    public static PackageCacheNative getInstance() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 15138601)) {
            return (PackageCacheNative) PatchProxy.accessDispatch(params, null, redirect, 15138601);
        }
        // The second check, under the class lock, stops two racing threads from each creating an
        // instance and a native peer.
        if (instance == null) {
            synchronized (PackageCacheNative.class) {
                if (instance == null) {
                    instance = new PackageCacheNative();
                }
            }
        }
        return instance;
    }

    // Returns one of the ERROR_CODE_* values.
    public int baseAddOrRemoveNative(boolean add, String serviceKey, String serviceValue, String serviceExtra) {
        Object[] params = {Byte.valueOf(add ? (byte) 1 : 0), serviceKey, serviceValue, serviceExtra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15411740)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, 15411740)).intValue();
        } else if (TextUtils.isEmpty(serviceValue) || TextUtils.isEmpty(serviceKey)) {
            // Both key and value must be non-empty even for removal, which ignores the value:
            // removing with key "k" and value "" returns 1 without reaching native code.
            return 1;
        } else {
            if (add) {
                // The native add takes value, key and extra in that order, and its int is returned
                // unchanged; serviceExtra is not checked.
                return jniBaseServiceAdd(serviceValue, serviceKey, serviceExtra);
            }
            // A successful removal maps to 0 and a failed one to -1.
            return jniBaseServiceRemove(serviceKey) ? 0 : -1;
        }
    }
}
