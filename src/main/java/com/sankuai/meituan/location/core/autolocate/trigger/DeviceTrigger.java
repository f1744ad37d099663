/*
 * Watches Wi-Fi and cellular connectivity through ConnectivityManager and passes each availability
 * change to native code as a boolean. A lazily created singleton holds the callbacks and requests.
 * startNetworkTrigger registers one callback per transport, and stopNetworkTrigger unregisters
 * them. The registed flag keeps the two calls paired, and finalize runs the stop path.
 */
package com.sankuai.meituan.location.core.autolocate.trigger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.sankuai.meituan.location.api.MTLocationManager;
import com.sankuai.meituan.location.core.logs.LocateLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设备状态监听器
 */
public final class DeviceTrigger {
    /**
     * volatile is needed for double-checked locking, so another thread never sees a reference to a
     * half-built instance.
     */
    public static volatile DeviceTrigger deviceTrigger;//单例对象
    /**
     * Set by start and cleared by stop; each returns early when the flag already matches, so
     * repeated starts register nothing more.
     */
    public AtomicBoolean registed;//是否已经注册过

    public ConnectivityManager.NetworkCallback networkCallback;//wifi监听
    public ConnectivityManager.NetworkCallback cellCallback;//移动网络监听
    public ConnectivityManager connectivityManager;
    public NetworkRequest cellRequest;
    public NetworkRequest networkRequest;

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static DeviceTrigger instance() {
        if (null == deviceTrigger) {
            synchronized (DeviceTrigger.class) {
                if (null == deviceTrigger) {
                    deviceTrigger = new DeviceTrigger();
                }
            }
        }
        return deviceTrigger;
    }

    /**
     * The constructor is public, so instances other than the singleton can be created; each starts
     * unregistered.
     */
    public DeviceTrigger() {
        registed = new AtomicBoolean(false);
    }

    /**
     * 启动监听
     */
    private void startNetworkTrigger() {
        if (registed.get()) {
            return;
        }
        //注册wifi
        connectivityManager = (ConnectivityManager) MTLocationManager.instance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below API 24 nothing is registered, yet the flag is still set at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                networkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        // Native code receives true each time a Wi-Fi network becomes available
                        // and false on each loss; no network identity is passed on.
                        DeviceTrigger.nativeWifiStatusChange(true);
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        DeviceTrigger.nativeWifiStatusChange(false);

                    }
                };
                // Wi-Fi is registered before the cellular request is built, so if a later step
                // throws, Wi-Fi stays registered and stop can still unregister it.
                connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
                cellRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
                cellCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        DeviceTrigger.nativeCellStatusChange(true);
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        DeviceTrigger.nativeCellStatusChange(false);
                    }
                };
                connectivityManager.registerNetworkCallback(cellRequest, cellCallback);
            } catch (Throwable e) {
                LocateLog.log(4, e.toString(), true);
                LocateLog.reportException(getClass().getName(), e);
            }
        }
        registed.set(true);
    }

    private void stopNetworkTrigger() {
        if (!registed.get()) {
            return;
        }
        // Each callback is nulled after it is unregistered. If the Wi-Fi unregister throws, the
        // cellular one is skipped, but the flag is still cleared.
        try {
            if (null != networkCallback) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
            if (null != cellCallback) {
                connectivityManager.unregisterNetworkCallback(cellCallback);
                cellCallback = null;
            }
        } catch (Throwable e) {
            LocateLog.log(4, e.toString(), true);
            LocateLog.reportException(getClass().getName(), e);
        }
        registed.set(false);
    }

    @Override
    public final void finalize() throws Throwable {
        // Releases the callbacks when the object is collected. The singleton stays reachable
        // through its static field.
        stopNetworkTrigger();
        super.finalize();
    }

    //native方法
    private static native void nativeWifiStatusChange(boolean connected);

    private static native void nativeCellStatusChange(boolean connected);

}
