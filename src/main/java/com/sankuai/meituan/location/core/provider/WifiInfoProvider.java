/*
 * Collects Wi-Fi data from a privacy-wrapped Wi-Fi manager and passes it to native code as native
 * handles. A lazily created singleton builds its manager from the shared context, and a broadcast
 * receiver reacts to scan-result intents by building an MtWifiInfo of MtWifiTower entries and
 * handing its pointer to nativeOnWifiChange. Native calls run only while nativePtr passes
 * NativeChecker, and destroy resets it to zero. Connected-network info sits in static fields
 * shared by all instances and is reused within a short interval. SSIDs are rebuilt from raw octets
 * with charset detection, with the platform SSID string as a fallback.
 */
package com.sankuai.meituan.location.core.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.PermissionManager;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.CharsetUtils;
import com.sankuai.meituan.location.core.utils.NativeChecker;
import com.sankuai.meituan.location.core.utils.Reflect;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

import java.util.List;

public class WifiInfoProvider {
    public static final String TAG = "WifiInfoProvider ";

    /**
     * Handle supplied through setNativePtr; onWifiChanged skips the native call unless
     * NativeChecker accepts it, and destroy sets it back to zero.
     */
    public long nativePtr = 0;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public volatile static WifiInfoProvider mInstance;
    public MtWifiManager mWifiManager;
    public Context mContext;

    /**
     * Cache for getConnectedWifiInfo; mLastGetMainWifiTime is a SystemClock.elapsedRealtime value
     * in milliseconds, so the interval of 10 means 10 ms.
     */
    public static WifiInfo mConnectedInfo;
    public static long mLastGetMainWifiTime;
    public static long mGetConnectedInterval = 10;

    /**
     * Set only when the constructor obtains both a context and a manager without throwing.
     */
    public static boolean initialized;

    /**
     * 获取当前手机网络环境下的Wi-Fi基本信息
     */
    public MtWifiInfo getMtWifiInfo() {
        try {
            // Any Throwable from the native side, including a link error, is logged and reported,
            // and the caller gets null.
            return nativeGetWifiInfo();
        } catch (Throwable throwable) {
            LocateLog.log(Log.ERROR, "MtWifiInfo.getMtWifiInfo error: "
                    + throwable.getMessage() + "\n" + throwable.getStackTrace(), true);
            LocateLog.reportException(getClass().getName(), throwable);
            return null;
        }
    }

    public static WifiInfoProvider getInstance() {
        if (mInstance == null) {
            synchronized (WifiInfoProvider.class) {
                if (mInstance == null) {
                    mInstance = new WifiInfoProvider();
                }
            }
        }
        return mInstance;
    }

    public void setNativePtr(long ptr) {
        nativePtr = ptr;
    }

    public BroadcastReceiver mWifiResultBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (null == intent) {
                    return;
                }

                if (TextUtils.isEmpty(intent.getAction())) {
                    return;
                }

                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    LocateLog.log(Log.DEBUG,
                            TAG + " [wifi] state change :" + intent.getAction());
                } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                    boolean resultOk = true;
                    // From API 23 the intent reports whether the scan produced fresh results;
                    // earlier releases give no flag, so results are treated as fresh.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        resultOk = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                    }
                    // Stale results are forwarded only when forceGetWifi is set, and the false
                    // flag is passed through so native code can tell them apart.
                    if (resultOk || forceGetWifi) {
                        onWifiChanged(resultOk);
                    }
                }
            } catch (Exception e) {
                LocateLog.reportException(getClass().getName(), e);
            }
        }
    };

    public boolean forceGetWifi;


    public WifiInfoProvider() {
        try {
            mContext = ContextProvider.getContext();
            // Without a context the manager stays null and initialized stays false, so startScan
            // returns false and getConnectedWifiInfo returns null.
            if (mContext == null) {
                return;
            }
            // 实例化MtWifiManager
            mWifiManager = Privacy.createWifiManager(
                    mContext, "pt-c140c5921e4d3392");
            initialized = true;
        } catch (Throwable throwable) {
            LocateLog.log(Log.DEBUG,
                    TAG + "init exception: " + throwable.getMessage(), true);
            LocateLog.reportException(getClass().getName(), throwable);
        }
    }

    private boolean startScan() {
        if (mWifiManager == null) {
            return false;
        }
        try {
            return mWifiManager.startScan();
        } catch (Throwable exception) {
            LocateLog.reportException(getClass().getName(), exception);
        }
        return false;
    }

    private void onWifiChanged(boolean resultOk) {
        if (!NativeChecker.check(nativePtr, "WifiInfoProvider#onWifiChanged")) {
            return;
        }
        nativeOnWifiChange(resultOk, getScanResults());
        return;
    }


    private long getScanResults() {
        // Stays 0 if anything throws, for example when the manager or its result list is null.
        long result = 0;
        try {
            List<ScanResult> results = mWifiManager.getScanResults();

            MtWifiInfo info = new MtWifiInfo();
            for (ScanResult aResult : results) {
                // Entries without a BSSID are skipped, so the list may end up with fewer towers
                // than scan results.
                if (aResult.BSSID == null) {
                    continue;
                }

                MtWifiTower tower = new MtWifiTower();
                tower.setBssid(aResult.BSSID);
                tower.setSsid(getRightSsid(aResult));
                tower.setRssi(aResult.level);
                tower.setTimestamp(aResult.timestamp);
                // Scan entries are always marked unconnected; the connected network is built
                // separately by getConnectWifiTower.
                tower.setConnected(false);
                info.addWifiTower(tower.getNativePtr());
            }
            // The info object collects the pointers of the towers added above, and only its own
            // pointer goes to native code.
            result = info.getNativePtr();
        } catch (Throwable th) {
            LocateLog.reportException(getClass().getName(), th);
        }
        return result;
    }

    private void startReceiver() {
        IntentFilter inf = new IntentFilter();
        inf.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        inf.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        // Only broadcasters holding ACCESS_WIFI_STATE are delivered; the null handler runs
        // onReceive on the main thread.
        mContext.registerReceiver(mWifiResultBroadcastReceiver, inf, android.Manifest.permission.ACCESS_WIFI_STATE, null);
    }

    private void stopReceiver() {
        try {
            if (mContext != null) {
                mContext.unregisterReceiver(mWifiResultBroadcastReceiver);
            }
        } catch (Exception e) {
            LocateLog.reportException(getClass().getName(), e);
        }
    }

    private void destroy() {
        nativePtr = 0;
    }

    private long getConnectWifiTower() {
        WifiInfo connectedInfo = getConnectedWifiInfo();
        MtWifiTower mtWifiTower = new MtWifiTower();
        try {
            if (connectedInfo != null) {
                // The BSSID comes from SystemPrivacyProxy, not from connectedInfo; if it is null,
                // an empty tower's handle is still returned.
                if (SystemPrivacyProxy.INSTANCE.getBSSID() != null) {
                    mtWifiTower.setBssid(SystemPrivacyProxy.INSTANCE.getBSSID());
                    mtWifiTower.setSsid(getRightSsid(connectedInfo));
                    mtWifiTower.setRssi(connectedInfo.getRssi());
                    mtWifiTower.setConnected(true);
                }
            }
        } catch (Exception th) {
            LocateLog.reportException(getClass().getName(), th);
        }
        return mtWifiTower.getNativePtr();
    }

    private WifiInfo getConnectedWifiInfo() {
        if (mWifiManager == null) {
            //未初始化完全，返回null
            return null;
        }

        try {
            if (!mWifiManager.isWifiEnabled()) {
                return null;
            }
        } catch (Exception e2) {
            LocateLog.reportException(getClass().getName(), e2);
            return null;
        }

        if (!PermissionManager.wifiConnected(mContext)) {
            return null;
        }

        if (!PermissionManager.hasCoarseOrFinePermission()) {
            return null;
        }

        try {
            // With an interval of 10, a fetch at 5000 followed by a call at 5008 (difference 8)
            // returns the cache, while a call at 5012 fetches again.
            if (mConnectedInfo != null &&
                    SystemClock.elapsedRealtime() - mLastGetMainWifiTime < mGetConnectedInterval) {
                return mConnectedInfo;
            } else {
                // The timestamp is updated even when the permission check below fails, in which
                // case the previous cached value, possibly null, is returned.
                mLastGetMainWifiTime = SystemClock.elapsedRealtime();
                if (PermissionManager.hasLocationPermissionForAndroidQ(mContext)) {
                    mConnectedInfo = mWifiManager.getConnectionInfo();
                }
                return mConnectedInfo;
            }
        } catch (Exception e) {
            LocateLog.reportException(getClass().getName(), e);
            return null;
        }
    }

    private native MtWifiInfo nativeGetWifiInfo();

    private native void nativeOnWifiChange(boolean b, long l);

    private native void nativeOnReceived(int i, boolean b);

    private static String getRightSsid(ScanResult aResult) {
        try {
            // Reads the ScanResult's wifiSsid field by reflection; if it is null or the read
            // throws, the plain SSID field is used.
            Object object = Reflect.getObjProperty(aResult, "wifiSsid");
            if (null != object) {
                return decodeRightSsid(object);
            }
        } catch (Exception e) {
            LocateLog.reportException("WifiInfoProvider", e);
        }
        return aResult.SSID;
    }

    private static String getRightSsid(WifiInfo aResult) {
        try {
            // Same approach for a connected network, calling getWifiSsid by reflection before
            // falling back to getSSID.
            Object object = Reflect.invokeMethod(aResult, "getWifiSsid");
            if (null != object) {
                return decodeRightSsid(object);
            }
        } catch (Exception e) {
            LocateLog.reportException("WifiInfoProvider", e);
        }
        return aResult.getSSID();
    }

    private static String decodeRightSsid(Object wifiSsid) throws Exception {
        if (null == wifiSsid) {
            return "";
        }
        try {
            // Decodes the raw SSID bytes with the charset that CharsetUtils detects; any failure
            // here returns an empty string, not the caller's SSID fallback.
            byte[] ssidBytes = (byte[]) Reflect.invokeMethod(wifiSsid, "getOctets");
            String charSetStr = CharsetUtils.detectEncode(ssidBytes, ssidBytes.length);
            return new String(ssidBytes, charSetStr);
        } catch (Exception e) {
            LocateLog.reportException("WifiInfoProvider", e);
        }
        return "";
    }
}
