/*
 * Factory contract for wrapped system services, where each method returns a proxy for one service,
 * most of them tagged with the caller's requester name. PrivacyApiProxy implements it by
 * forwarding each call to a PrivacyApi found through PrivacyApiLocator, or by building default
 * implementations when none is found. Some factories take no requester name, such as the audio
 * manager, device info, marker and the first clipboard overload.
 */
package com.meituan.android.privacy.interfaces;

import android.content.Context;
import android.hardware.Camera;

public interface PrivacyApi {

    /**
     * @return a LocationProxy impl
     */
    LocationProxy getLocationManager(Context context, String requesterName);

    MtTelephonyManager getTelephonyManager(Context context, String requesterName);

    MtWifiManager getWifiManager(Context context, String requesterName);

    /**
     * @return a ConnectivityProxy impl
     */
    ConnectivityProxy getConnectivityManager(Context context, String requesterName);

    SubscriptionProxy getSubscriptionManager(Context context, String requesterName);

    DisplayManagerProxy getDisplayManager(Context context, String requesterName);

    AccountProxy getAccountManager(Context context, String requesterName);

    /**
     * There are three ways to get a camera proxy: the default camera, a camera chosen by id, or a
     * wrapper around a Camera the caller has already opened.
     */
    CameraProxy openCamera(String requesterName);

    CameraProxy openCamera(String requesterName, int cameraId);

    CameraProxy openCamera(String requesterName, Camera androidCamera);

    SystemInfo getSystemInfo(String requesterName);

    /**
     * After the requester name it takes the same five parameters as the platform AudioRecord
     * constructor, in the same order.
     */
    AudioRecorder2 createAudioRecord(String requesterName, int audioSource, int sampleRateInHz, int channelCofnig, int audioFormat, int bufferSizeInBytes);

    AudioManagerProxy getAudioManager(Context context);

    MtBluetoothAdapter getBluetoothAdapter(String requesterName);

    DeviceInfo getDeviceInfo();

    BleScanner getBluetoothLeScanner(String requesterName);

    PrivacyMarker getPrivacyMarker();

    ClipboardProxy getClipboardManager(Context context);
    ContentResolverProxy getContentResolver(Context context, String pluginName);

    /**
     * This overload identifies the caller with a PrivacyOwner object instead of a requester name.
     */
    ClipboardProxy getClipboardManager(Context context, PrivacyOwner privacyOwner);

    MtSensorManager getSensorManager(Context context, String requestName);

    AccountProxy getAccountManager(Context context, String requesterName, PrivacyOwner privacyOwner);

    UsageStatsProxy getUsageStatsManager(Context context, String requesterName);

    MtPackageManager getPackageManager(Context context, String requesterName);

    MtActivityManager getActivityManager(Context context, String requesterName);
}
