/*
 * Wraps WifiManager calls behind location and Wi-Fi permission checks. When the manager is
 * missing, a permission is absent or the call fails, it returns an empty list, false, null or an
 * empty WifiInfo instead of throwing. Read methods send the system call through
 * PrivacyApiHelper.getCachedData, handing it a loader that queries the manager and a needsLoad
 * check that is true only while the privacy key is not enabled. Callers use the static instance,
 * whose construction registers a Wi-Fi state receiver on the application context.
 * getConnectionInfo looks up the system manager itself, while the other methods take the manager
 * as an argument.
 */
package com.sankuai.movie.privacy.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.os.Build;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.privacy.PrivacyApiHelper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class WifiHelper {
    /**
     * Each method first asks PatchProxy.isSupport with a fixed per-method number. When that
     * returns true, the arguments go to accessDispatch and the body below is skipped, so the
     * guards described in this class apply only on the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built during class initialization, so the first use of WifiHelper runs the constructor and
     * needs MovieApplication.getAppContext() to be available by then.
     */
    public static final WifiHelper instance = new WifiHelper();
    /**
     * Read and set only by registerStateReceiver, which returns early once it is true.
     */
    public volatile boolean receiverRegistered;

    public WifiHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6038956)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6038956);
            return;
        }
        // Cleared before registerStateReceiver runs so that the constructor always performs the
        // registration.
        this.receiverRegistered = false;
        registerStateReceiver();
    }

    /**
     * Returns a fresh empty list when the manager is null, when neither location permission is
     * granted, or when the lookup throws. Otherwise it returns whatever
     * PrivacyApiHelper.getCachedData returns.
     */
    public final List<ScanResult> getScanResults(WifiManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2550317)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2550317);
        }
        if (manager == null) {
            return new ArrayList<>(0);
        }
        // Either location permission is enough here, unlike getConfiguredNetworks, which requires
        // fine location together with Wi-Fi state.
        if (PrivacyApiHelper.hasAnyPermission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            try {
                // The second argument is -1 when the key is enabled and 0 otherwise. needsLoad
                // answers with the negation of the same flag, and the third argument is false for
                // this key.
                return PrivacyApiHelper.getCachedData("sys_privacy_ScanResults", PrivacyApiHelper.isEnabled("sys_privacy_ScanResults") ? -1 : 0, false, new TypeToken<List<ScanResult>>() {
                }.getType(), new PrivacyApiHelper.PrivacyDataLoader() {
                    @Override
                    public final Object load() {
                        return manager.getScanResults();
                    }

                    @Override
                    public final boolean needsLoad(PrivacyApiHelper.PrivacyData data) {
                        return !PrivacyApiHelper.isEnabled("sys_privacy_ScanResults");
                    }
                });
            } catch (Exception e) {
                // The failure is only logged, and control falls through to the empty list below.
                e.printStackTrace();
            }
        }
        return new ArrayList<>(0);
    }

    public final WifiInfo getConnectionInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Delegates to getConnectionInfoFrom with the system WifiManager, so a null manager here
        // follows that method's null-manager rules.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8920959) ? (WifiInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8920959) : getConnectionInfoFrom(getWifiManager());
    }

    /**
     * On API 30+ an empty built WifiInfo replaces a null manager or a null cached value, and below
     * API 30 those cases yield null. Any exception yields null whatever the API level.
     */
    public final WifiInfo getConnectionInfoFrom(WifiManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9957603)) {
            return (WifiInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9957603);
        }
        try {
            if (manager == null) {
                // On API 30+ an empty WifiInfo is returned instead of null
                if (Build.VERSION.SDK_INT >= 30) {
                    return new WifiInfo.Builder().build();
                }
                return null;
            }
            WifiInfo info = PrivacyApiHelper.getCachedData("sys_privacy_ConnectionInfo", PrivacyApiHelper.isEnabled("sys_privacy_ConnectionInfo") ? -1 : 0, false, WifiInfo.class, new PrivacyApiHelper.PrivacyDataLoader() {
                @Override
                public final Object load() {
                    // This loader, unlike the others in this class, records the call under its
                    // privacy key before querying the manager.
                    PrivacyApiHelper.recordApiCall("sys_privacy_ConnectionInfo");
                    return manager.getConnectionInfo();
                }

                @Override
                public final boolean needsLoad(PrivacyApiHelper.PrivacyData data) {
                    return !PrivacyApiHelper.isEnabled("sys_privacy_ConnectionInfo");
                }
            });
            // Example: on API 31 a null from getCachedData becomes an empty WifiInfo, while on API
            // 29 the null is returned as is.
            return info == null && Build.VERSION.SDK_INT >= 30 ? new WifiInfo.Builder().build() : info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final WifiManager getWifiManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1707683)) {
            return (WifiManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1707683);
        }
        // Resolves the service through the application context, so the manager is not tied to the
        // lifetime of any Activity.
        return (WifiManager) MovieApplication.getAppContext().getApplicationContext().getSystemService("wifi");
    }

    /**
     * Requires a non-null manager plus fine location and Wi-Fi state permissions. A miss, a null
     * cached list or an exception yields a new empty list, so the normal path never returns null.
     */
    public final List<WifiConfiguration> getConfiguredNetworks(WifiManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12114153)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12114153);
        }
        try {
            if (manager != null && PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE")) {
                // Same key and flag handling as getScanResults, except that the third argument to
                // getCachedData is true here.
                List<WifiConfiguration> list = PrivacyApiHelper.getCachedData("sys_privacy_ConfiguredNetworks", PrivacyApiHelper.isEnabled("sys_privacy_ConfiguredNetworks") ? -1 : 0, true, new TypeToken<List<WifiConfiguration>>() {
                }.getType(), new PrivacyApiHelper.PrivacyDataLoader() {
                    @Override
                    public final Object load() {
                        return manager.getConfiguredNetworks();
                    }

                    @Override
                    public final boolean needsLoad(PrivacyApiHelper.PrivacyData data) {
                        return !PrivacyApiHelper.isEnabled("sys_privacy_ConfiguredNetworks");
                    }
                });
                if (list != null) {
                    return list;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>(0);
    }

    /**
     * Returns the manager's own startScan result, or false when the manager is null,
     * CHANGE_WIFI_STATE is not granted, or the call throws.
     */
    public final boolean startScan(WifiManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2432488)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2432488)).booleanValue();
        }
        try {
            if (manager != null && PrivacyApiHelper.hasPermissions("android.permission.CHANGE_WIFI_STATE")) {
                return manager.startScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * No permission check is made. A null manager is skipped, and exceptions from the system call
     * are logged and swallowed.
     */
    public final void setTdlsEnabled(WifiManager manager, InetAddress inetAddress, boolean enable) {
        Object[] objArr = {manager, inetAddress, new Byte(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9759134)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9759134);
        } else if (manager != null) {
            try {
                manager.setTdlsEnabled(inetAddress, enable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same handling as setTdlsEnabled, but the peer is given by a MAC address string passed
     * through unchanged.
     */
    public final void setTdlsEnabledByMac(WifiManager manager, String str, boolean enable) {
        Object[] objArr = {manager, str, new Byte(enable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7419071)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7419071);
        } else if (manager != null) {
            try {
                manager.setTdlsEnabledWithMacAddress(str, enable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs a non-null manager, fine location and API 26 or higher, and if any check fails the
     * callback is never invoked. Exceptions from the system call are not caught here.
     */
    public final void startLocalOnlyHotspot(WifiManager manager, WifiManager.LocalOnlyHotspotCallback localOnlyHotspotCallback, Handler handler) {
        Object[] objArr = {manager, localOnlyHotspotCallback, handler};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5113289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5113289);
        } else if (manager == null || !PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                manager.startLocalOnlyHotspot(localOnlyHotspotCallback, handler);
            }
        }
    }

    /**
     * Gated like startLocalOnlyHotspot, on a non-null manager, fine location and API 26+. If a
     * gate fails, wpsCallback receives nothing and no exception is caught.
     */
    public final void startWps(WifiManager manager, WpsInfo wpsInfo, WifiManager.WpsCallback wpsCallback) {
        Object[] objArr = {manager, wpsInfo, wpsCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7614117)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7614117);
        } else if (manager == null || !PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                manager.startWps(wpsInfo, wpsCallback);
            }
        }
    }

    /**
     * Called from the constructor. The early return on receiverRegistered stops a repeat call from
     * adding a second receiver.
     */
    private final void registerStateReceiver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13804686)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13804686);
        } else if (this.receiverRegistered) {
        } else {
            // The flag is set before registerReceiver runs, so a later call returns early even if
            // registration throws.
            this.receiverRegistered = true;
            // Registered only once; the receiver ignores the broadcasts
            BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.STATE_CHANGE");
            // Registered on the app-wide context and not unregistered anywhere in this class, so
            // it lasts as long as that context.
            MovieApplication.getAppContext().registerReceiver(broadcastReceiver, intentFilter);
        }
    }
}
