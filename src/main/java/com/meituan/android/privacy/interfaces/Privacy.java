/*
 * Static factory for business code. createPermissionGuard delegates to PermissionGuardFactory, and
 * createCamera to PrivacyApiProxy. Every other create method builds a new Default wrapper on each
 * call, so callers should keep the instance they get rather than expect a shared one.
 */
package com.meituan.android.privacy.interfaces;

import android.content.Context;

import com.meituan.android.privacy.interfaces.def.DefaultBluetoothAdapter;
import com.meituan.android.privacy.interfaces.def.DefaultContentResolverProxy;
import com.meituan.android.privacy.interfaces.def.DefaultLocationProxy;
import com.meituan.android.privacy.interfaces.def.DefaultSensorManager;
import com.meituan.android.privacy.interfaces.def.DefaultTelephonyProxy;
import com.meituan.android.privacy.interfaces.def.DefaultWifiProxy;

/**
 * Entry point for business code: hands out the permission guard and the privacy-checked wrappers.
 */
public final class Privacy {

    private Privacy() {
    }

    public static IPermissionGuard createPermissionGuard() {
        return PermissionGuardFactory.getPermissionGuard();
    }

    /**
     * The context must be non-null, because the wrapper reads its ContentResolver at construction.
     */
    public static ContentResolverProxy createContentResolver(Context context, String sceneToken) {
        return new DefaultContentResolverProxy(context, sceneToken);
    }

    public static MtTelephonyManager createTelephonyManager(Context context, String sceneToken) {
        return new DefaultTelephonyProxy(context, sceneToken);
    }

    public static MtWifiManager createWifiManager(Context context, String sceneToken) {
        return new DefaultWifiProxy(context, sceneToken);
    }

    public static MtSensorManager createSensorManager(Context context, String sceneToken) {
        return new DefaultSensorManager(context);
    }

    /**
     * Needs no context; the wrapper takes the system default adapter itself.
     */
    public static MtBluetoothAdapter createBluetoothAdapter(String sceneToken) {
        return new DefaultBluetoothAdapter(sceneToken);
    }

    public static LocationProxy createLocationManager(Context context, String sceneToken) {
        return new DefaultLocationProxy(context, sceneToken);
    }

    /** The camera of that id, opened under the scene's token (as {@link PrivacyApiProxy#openCamera(String, int)}). */
    public static CameraProxy createCamera(String sceneToken, int cameraId) {
        return PrivacyApiProxy.getInstance().openCamera(sceneToken, cameraId);
    }
}
