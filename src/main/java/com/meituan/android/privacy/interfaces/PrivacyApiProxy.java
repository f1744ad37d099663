/*
 * Routes each PrivacyApi request either to the implementation returned by
 * PrivacyApiLocator.getPrivacyApi() or, when that returns null, to a newly built default object
 * from the def package. The locator is queried on every call and never stored, so whichever
 * implementation it reports at call time handles that request. Callers reach this class through
 * getInstance, a lazily created singleton. Four factories check Build.VERSION.SDK_INT first and
 * return null on older platforms before the locator is consulted, so callers must handle a null
 * proxy there. Every fallback call creates a new object; nothing is cached.
 */
package com.meituan.android.privacy.interfaces;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import com.meituan.android.privacy.interfaces.def.DefaultAccountProxy;
import com.meituan.android.privacy.interfaces.def.DefaultActivityManager;
import com.meituan.android.privacy.interfaces.def.DefaultAudioManager;
import com.meituan.android.privacy.interfaces.def.DefaultAudioRecorder;
import com.meituan.android.privacy.interfaces.def.DefaultBleScanner;
import com.meituan.android.privacy.interfaces.def.DefaultBluetoothAdapter;
import com.meituan.android.privacy.interfaces.def.DefaultCameraProxy;
import com.meituan.android.privacy.interfaces.def.DefaultClipboardProxy;
import com.meituan.android.privacy.interfaces.def.DefaultConnectivityProxy;
import com.meituan.android.privacy.interfaces.def.DefaultContentResolverProxy;
import com.meituan.android.privacy.interfaces.def.DefaultDeviceInfo;
import com.meituan.android.privacy.interfaces.def.DefaultDisplayManager;
import com.meituan.android.privacy.interfaces.def.DefaultLocationProxy;
import com.meituan.android.privacy.interfaces.def.DefaultPackageManager;
import com.meituan.android.privacy.interfaces.def.DefaultPrivacyMarker;
import com.meituan.android.privacy.interfaces.def.DefaultSensorManager;
import com.meituan.android.privacy.interfaces.def.DefaultSubscriptionProxy;
import com.meituan.android.privacy.interfaces.def.DefaultSystemInfo;
import com.meituan.android.privacy.interfaces.def.DefaultTelephonyProxy;
import com.meituan.android.privacy.interfaces.def.DefaultUsageStatsProxy;
import com.meituan.android.privacy.interfaces.def.DefaultWifiProxy;

public class PrivacyApiProxy implements PrivacyApi {
    /**
     * volatile makes the write of the fully constructed instance visible to threads that read it
     * in getInstance's unsynchronized first check.
     */
    public static volatile PrivacyApiProxy instance;
    /**
     * Double-checked locking: once the instance exists, the outer null test skips the lock. The
     * inner test, run under the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static PrivacyApiProxy getInstance() {
        if (instance == null) {
            synchronized (PrivacyApiProxy.class) {
                if (instance == null) {
                    instance = new PrivacyApiProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public final LocationProxy getLocationManager(Context context, String requesterName) {
        // The locator result decides the path. A non-null PrivacyApi receives the same arguments,
        // while null builds a DefaultLocationProxy from the context and requester name. Every
        // method below follows this pattern.
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getLocationManager(context, requesterName) : new DefaultLocationProxy(context, requesterName);
    }

    @Override
    public final MtTelephonyManager getTelephonyManager(Context context, String requesterName) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getTelephonyManager(context, requesterName) : new DefaultTelephonyProxy(context, requesterName);
    }

    @Override
    public final MtWifiManager getWifiManager(Context context, String requesterName) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getWifiManager(context, requesterName) : new DefaultWifiProxy(context, requesterName);
    }

    @Override
    public final ConnectivityProxy getConnectivityManager(Context context, String requesterName) {
        // Below API 22 this returns null without consulting the locator, so a registered
        // PrivacyApi is never asked. For example, SDK_INT 21 yields null and 22 proceeds.
        if (Build.VERSION.SDK_INT < 22) return null;
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getConnectivityManager(context, requesterName) : new DefaultConnectivityProxy(context, requesterName);
    }

    @Override
    public final SubscriptionProxy getSubscriptionManager(Context context, String requesterName) {
        // The threshold here is 21, one lower than the connectivity check, and the same
        // null-before-lookup order applies.
        if (Build.VERSION.SDK_INT < 21) return null;
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getSubscriptionManager(context, requesterName) : new DefaultSubscriptionProxy(context, requesterName);
    }

    @Override
    public final AccountProxy getAccountManager(Context context, String requesterName) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        // The default account proxy is built from the context alone; requesterName reaches only a
        // located PrivacyApi.
        return api != null ? api.getAccountManager(context, requesterName) : new DefaultAccountProxy(context);
    }

    @Override
    public final CameraProxy openCamera(String requesterName) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        if (api != null) {
            return api.openCamera(requesterName);
        } else {
            // The fallback opens the camera itself with Camera.open() and hands it to the new
            // proxy through setCamera. Any exception from Camera.open propagates to the caller,
            // because nothing here catches it.
            CameraProxy proxy = new DefaultCameraProxy();
            proxy.setCamera(Camera.open());
            return proxy;
        }
    }

    @Override
    public final CameraProxy openCamera(String requesterName, int cameraId) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        if (api != null) {
            return api.openCamera(requesterName, cameraId);
        } else {
            CameraProxy proxy = new DefaultCameraProxy();
            // Works like the no-id variant, except that the fallback opens the camera with the
            // given id.
            proxy.setCamera(Camera.open(cameraId));
            return proxy;
        }
    }

    @Override
    public final CameraProxy openCamera(String requesterName, Camera camera) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        if (api != null) {
            return api.openCamera(requesterName, camera);
        } else {
            // No camera is opened here; the caller's Camera is wrapped as it was given.
            CameraProxy proxy = new DefaultCameraProxy();
            proxy.setCamera(camera);
            return proxy;
        }
    }

    @Override
    public final SystemInfo getSystemInfo(String requesterName) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getSystemInfo(requesterName) : new DefaultSystemInfo();
    }

    @Override
    public final AudioRecorder2 createAudioRecord(String requesterName, int audioSource, int sampleRateInHz, int channelCofnig, int audioFormat, int bufferSizeInBytes) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        // The fallback passes the five audio parameters in the same order but not requesterName,
        // which only a located PrivacyApi receives.
        return api != null ? api.createAudioRecord(requesterName, audioSource, sampleRateInHz, channelCofnig, audioFormat, bufferSizeInBytes) : new DefaultAudioRecorder(audioSource, sampleRateInHz, channelCofnig, audioFormat, bufferSizeInBytes);
    }

    @Override
    public final DisplayManagerProxy getDisplayManager(Context context, String requesterName) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getDisplayManager(context, requesterName) : new DefaultDisplayManager(context, requesterName);
    }

    @Override
    public final AudioManagerProxy getAudioManager(Context context) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        // This factory takes no requester name, and the fallback needs only the context.
        return api != null ? api.getAudioManager(context) : new DefaultAudioManager(context);
    }

    @Override
    public final MtBluetoothAdapter getBluetoothAdapter(String requesterName) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        // The fallback takes only the requester name, with no context.
        return api != null ? api.getBluetoothAdapter(requesterName) : new DefaultBluetoothAdapter(requesterName);
    }

    @Override
    public final DeviceInfo getDeviceInfo() {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        // Device info and the marker take no arguments, and their fallbacks use no-argument
        // constructors.
        return api != null ? api.getDeviceInfo() : new DefaultDeviceInfo();
    }

    @Override
    public final BleScanner getBluetoothLeScanner(String requesterName) {
        // The BLE scanner uses the API 21 threshold: it returns null below that level, before any
        // locator lookup.
        if (Build.VERSION.SDK_INT < 21) return null;
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getBluetoothLeScanner(requesterName) : new DefaultBleScanner(requesterName);
    }

    @Override
    public final PrivacyMarker getPrivacyMarker() {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getPrivacyMarker() : new DefaultPrivacyMarker();
    }

    @Override
    public final ClipboardProxy getClipboardManager(Context context) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        // This overload passes only the context to DefaultClipboardProxy, while the PrivacyOwner
        // overload below also passes the owner.
        return api != null ? api.getClipboardManager(context) : new DefaultClipboardProxy(context);
    }

    @Override
    public final ContentResolverProxy getContentResolver(Context context, String requesterName) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getContentResolver(context, requesterName) : new DefaultContentResolverProxy(context, requesterName);
    }

    @Override
    public final ClipboardProxy getClipboardManager(Context context, PrivacyOwner privacyOwner) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getClipboardManager(context, privacyOwner) : new DefaultClipboardProxy(context, privacyOwner);
    }

    @Override
    public final MtSensorManager getSensorManager(Context context, String requestName) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        // DefaultSensorManager is built from the context only; requestName goes only to a located
        // PrivacyApi.
        return api != null ? api.getSensorManager(context, requestName) : new DefaultSensorManager(context);
    }

    @Override
    public final AccountProxy getAccountManager(Context context, String requesterName, PrivacyOwner privacyOwner) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        // In this owner-aware overload the fallback receives the context and owner, and
        // requesterName goes only to a located PrivacyApi.
        return api != null ? api.getAccountManager(context, requesterName, privacyOwner) : new DefaultAccountProxy(context, privacyOwner);
    }

    @Override
    public final UsageStatsProxy getUsageStatsManager(Context context, String requesterName) {
        // Usage stats use the same API 21 threshold and return null below it.
        if (Build.VERSION.SDK_INT < 21) return null;
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getUsageStatsManager(context, requesterName) : new DefaultUsageStatsProxy(context, requesterName);
    }

    @Override
    public final MtPackageManager getPackageManager(Context context, String requesterName) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        // The package manager and activity manager fallbacks both take the context and the
        // requester name.
        return api != null ? api.getPackageManager(context, requesterName) : new DefaultPackageManager(context, requesterName);
    }

    @Override
    public final MtActivityManager getActivityManager(Context context, String requesterName) {
        PrivacyApi api = PrivacyApiLocator.getPrivacyApi();
        return api != null ? api.getActivityManager(context, requesterName) : new DefaultActivityManager(context, requesterName);
    }

}
