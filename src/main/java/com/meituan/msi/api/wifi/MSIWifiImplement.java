/*
 * Implements a Wi-Fi API for a host framework: starting and stopping Wi-Fi monitoring, listing
 * nearby networks, reporting the current network and connecting to a network by SSID and password.
 * startWifi creates the wrapped manager and registers a broadcast receiver. Until it has run,
 * getWifiList, getConnectedWifi and connectWifi fail with "not invoke startWifi"; stopWifi tears
 * that state down again. A connection attempt adds a configuration, may disable other saved
 * networks, shows a progress dialog and arms a 15-second timeout. The attempt ends in
 * finishConnect, reached from the receiver, the timeout or the foreground callback. Scan results
 * cached by the receiver feed the security-type lookups and the Wi-Fi list.
 */
package com.meituan.msi.api.wifi;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.meituan.android.aurora.AppForegroundCallbacks;
import com.meituan.android.aurora.AuroraApplication;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.msi.Msi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.need.R;
import com.meituan.msi.permission.checker.PermissionChecker;
import com.meituan.msi.util.BroadcastUtils;
import com.meituan.msi.util.HornKeyChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance holds at most one connection attempt at a time: connectingSsid, connectingBssid and
 * savedConfigs describe it, and finishConnect or stopWifi clear them.
 */
public final class MSIWifiImplement {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances; the connection timeout is posted here, so it fires on the main
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Saved networks disabled for the current attempt, to be re-enabled when it fails or Wi-Fi
     * stops; null or empty means there is nothing to restore.
     */
    public volatile List<WifiConfiguration> savedConfigs;
    public volatile MtWifiManager wifiManager;
    /**
     * SSID of the attempt in flight, compared against the SSID reported once a connection is seen;
     * null when no attempt is running.
     */
    public volatile String connectingSsid;
    public volatile String connectingBssid;
    public volatile List<ScanResult> scanResults;
    /**
     * WifiInfo from the latest connected broadcast, kept for the check that onForeground runs
     * later.
     */
    public volatile WifiInfo currentWifiInfo;
    public WifiBroadcastReceiver wifiReceiver;
    public WifiProgressDialog progressDialog;
    /**
     * Last known connection state, seeded in startWifi from whether getConnectionInfo returned an
     * object and then updated by STATE_CHANGE broadcasts.
     */
    public boolean connected;
    public String bizTag;
    public EventDispatcher eventDispatcher;
    /**
     * Set when a connected broadcast arrived while backgrounded and the SSID check was deferred;
     * cleared once onForeground runs it.
     */
    public volatile boolean connectPending;
    /**
     * Plain system manager used to add, remove, enable and disable networks; queries go through
     * the wrapped wifiManager instead.
     */
    public volatile WifiManager systemWifiManager;
    public volatile boolean backgrounded;
    public AppForegroundCallbacks activitySwitchCallbacks;
    public Runnable connectTimeoutTask;

    public MSIWifiImplement(EventDispatcher dispatcher) {
        Object[] objArr = {dispatcher};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        // When PatchProxy.isSupport reports a registered replacement for this method,
        // accessDispatch runs it and the body below is skipped; methods below that open with the
        // same guard behave alike.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2711415)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2711415);
            return;
        }
        this.connectPending = false;
        this.scanResults = new ArrayList<>();
        // Looked up once and kept for the object's whole life, unlike wifiManager, which exists
        // only between startWifi and stopWifi.
        this.systemWifiManager = (WifiManager) Msi.getAppContext().getApplicationContext().getSystemService("wifi");
        this.wifiReceiver = new WifiBroadcastReceiver();
        this.backgrounded = false;
        // Runs on the main handler 15 seconds after enableNetwork succeeds, unless finishConnect
        // or stopWifi removes it first; it ends the attempt as a failure with no callback.
        this.connectTimeoutTask = new Runnable() {
            @Override
            public final void run() {
                MSIWifiImplement.this.finishConnect(false, "fail to connect wifi:time out", null, null);
            }
        };
        // Tracks foreground state so the connected-SSID check can be deferred; registered below
        // and removed by release.
        this.activitySwitchCallbacks = new AppForegroundCallbacks() {
            @Override
            public void onForeground() {
                MSIWifiImplement.this.backgrounded = false;
                // A connection result received while in background is checked on return to foreground
                if (MSIWifiImplement.this.connected && MSIWifiImplement.this.connectPending) {
                    MSIWifiImplement implement = MSIWifiImplement.this;
                    implement.checkConnectedSsid(implement.currentWifiInfo);
                    MSIWifiImplement.this.connectPending = false;
                }
            }

            @Override
            public void onBackground() {
                MSIWifiImplement.this.backgrounded = true;
            }
        };
        this.eventDispatcher = dispatcher;
        // The callbacks are registered only when the application instance is available; release
        // unregisters them.
        Application application = AuroraApplication.getApplication();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this.activitySwitchCallbacks);
        }
    }

    public final void startWifi(String bizTag, ApiCallback iRespond) {
        Object[] objArr = {bizTag, iRespond};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7006554)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7006554);
        } else if (!isWifiStarted()) {
            this.bizTag = bizTag;
            // The caller's tag is stored with the wrapper and is later passed to the location
            // permission checks made on scan broadcasts.
            this.wifiManager = Privacy.createWifiManager(Msi.getAppContext(), this.bizTag);
            if (this.wifiManager == null) {
                iRespond.onError("wifiManager is null", MsiErrors.internalError(59996));
                return;
            }
            this.connected = this.wifiManager.getConnectionInfo() != null;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.STATE_CHANGE");
            intentFilter.addAction("android.net.wifi.SCAN_RESULTS");
            intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
            // Registered on the app context for connection changes, finished scans and supplicant
            // state; stopWifi unregisters it.
            Msi.getAppContext().registerReceiver(this.wifiReceiver, intentFilter);
            // Success is reported before the first scan is requested, so a scan failure is only
            // logged and never reaches the caller.
            iRespond.onSuccess(null);
            try {
                startScan(this.wifiManager);
            } catch (Exception e) {
                MsiLogger.log("wifi startScan fail");
            }
        } else {
            // Already started: answers success again without re-registering the receiver or
            // replacing the tag.
            iRespond.onSuccess(null);
        }
    }

    public final void stopWifi(ApiCallback iRespond) {
        Object[] objArr = {iRespond};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10693559)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10693559);
        } else if (isWifiStarted()) {
            // Clearing wifiManager is what makes isWifiStarted false. The pending timeout is
            // cancelled as well, and networks disabled for a pending attempt are re-enabled.
            this.bizTag = "";
            BroadcastUtils.unregisterReceiver(Msi.getAppContext(), this.wifiReceiver);
            mainHandler.removeCallbacks(this.connectTimeoutTask);
            if (this.connectingSsid != null) {
                // This runs before wifiManager is cleared because setSavedNetworksEnabled does
                // nothing once the wrapper is null.
                setSavedNetworksEnabled(this.savedConfigs, true);
            }
            this.wifiManager = null;
            // The cache becomes null here, so after a later startWifi the first getWifiList finds
            // no cache and scans.
            this.scanResults = null;
            this.connectingBssid = null;
            this.connectingSsid = null;
            this.savedConfigs = null;
            this.connected = false;
            this.progressDialog = null;
            // A null callback is accepted and simply gets no answer.
            if (iRespond != null) {
                iRespond.onSuccess(null);
            }
        } else if (iRespond != null) {
            iRespond.onError("not invoke startWifi", MsiErrors.internalError(59996));
        }
    }

    public final void getWifiList(ApiCallback iRespond) {
        Object[] objArr = {iRespond};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5660492)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5660492);
        } else if (isWifiStarted()) {
            // 3 is WifiManager.WIFI_STATE_ENABLED
            if (3 != this.wifiManager.getWifiState()) {
                iRespond.onError("wifi is disable", MsiErrors.error(12005));
                return;
            }
            // When the cache is missing or empty, a scan is requested and the system's results are
            // read at once instead of waiting for the SCAN_RESULTS broadcast, so they reflect
            // whatever scan the system last completed.
            if (this.scanResults == null || this.scanResults.isEmpty()) {
                startScan(this.wifiManager);
                this.scanResults = getScanResults(this.wifiManager);
            }
            if (this.scanResults != null) {
                List<WifiInfoDetail> arrayList = new ArrayList<>();
                for (ScanResult scanResult : this.scanResults) {
                    WifiInfoDetail wifiInfoDetail = new WifiInfoDetail();
                    wifiInfoDetail.SSID = scanResult.SSID;
                    wifiInfoDetail.BSSID = scanResult.BSSID;
                    // An access point counts as secure unless its capabilities parse to OPEN; for
                    // example "[ESS]" alone gives OPEN, so secure is false.
                    wifiInfoDetail.secure = !TextUtils.equals("OPEN", parseCapabilities(scanResult.capabilities));
                    // calculateSignalLevel maps the dBm level onto 100 buckets, so signalStrength
                    // ranges from 0 to 99.
                    wifiInfoDetail.signalStrength = WifiManager.calculateSignalLevel(scanResult.level, 100);
                    arrayList.add(wifiInfoDetail);
                }
                WifiListEvent wifiListEvent = new WifiListEvent();
                wifiListEvent.wifiList = arrayList;
                // Whether the list goes into the success payload depends on this key check; the
                // onGetWifiList event carries it either way.
                if (HornKeyChecker.isHornKeyEnabled("1222200_85184282_get_wifi_list")) {
                    iRespond.onSuccess(wifiListEvent);
                } else {
                    iRespond.onSuccess(null);
                }
                iRespond.dispatchEvent("onGetWifiList", wifiListEvent);
                return;
            }
            // Reached only when the system returned a null scan list.
            iRespond.onError("scanResults is null", MsiErrors.error(12012));
        } else {
            iRespond.onError("not invoke startWifi", MsiErrors.error(59996));
        }
    }

    public final void getConnectedWifi(ApiCallback iRespond) {
        Object[] objArr = {iRespond};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10286918)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10286918);
        } else if (!isWifiStarted()) {
            iRespond.onError("not invoke startWifi", MsiErrors.error(59996));
        } else if (3 != this.wifiManager.getWifiState()) {
            iRespond.onError("wifi is disable", MsiErrors.error(12005));
        } else {
            WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                // A network id of -1 means the device is not associated with a network, which is
                // reported as error 10004 rather than as an empty result.
                if (-1 != connectionInfo.getNetworkId()) {
                    String ssid = getSsid(connectionInfo);
                    // The BSSID comes from the privacy proxy, not from connectionInfo, and the
                    // security type is looked up in the cached scan results, defaulting to OPEN
                    // when the network is not listed there.
                    String bssid = SystemPrivacyProxy.INSTANCE.getBSSID();
                    WifiInfoDetail wifiInfoDetail = new WifiInfoDetail();
                    wifiInfoDetail.SSID = ssid;
                    wifiInfoDetail.BSSID = bssid;
                    boolean secure = true;
                    String securityType = getSecurityType(ssid, bssid);
                    if (TextUtils.equals("OPEN", securityType)) {
                        secure = false;
                    }
                    wifiInfoDetail.secure = secure;
                    wifiInfoDetail.signalStrength = WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 100);
                    WifiInfoEvent wifiInfoEvent = new WifiInfoEvent();
                    wifiInfoEvent.wifi = wifiInfoDetail;
                    iRespond.onSuccess(wifiInfoEvent);
                    return;
                }
                iRespond.onError("no wifi is connected", MsiErrors.error(10004));
                return;
            }
            iRespond.onError("currentWifi is null", MsiErrors.error(10005));
        }
    }

    public final void connectWifi(WifiParam wifiParam, ApiCallback iRespond) {
        Object[] objArr = {wifiParam, iRespond};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8827359)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8827359);
        } else if (!isWifiStarted()) {
            iRespond.onError("not invoke startWifi", MsiErrors.error(59996));
        } else if (3 != this.wifiManager.getWifiState()) {
            iRespond.onError("wifi is disable", MsiErrors.error(12005));
        } else {
            String ssid = wifiParam.SSID;
            String bssid = wifiParam.BSSID;
            String password = wifiParam.password;
            if (TextUtils.isEmpty(ssid)) {
                iRespond.onError("invalid SSID", MsiErrors.error(12008));
                return;
            } else if (TextUtils.equals(ssid, this.connectingSsid)) {
                // Repeating a request for the SSID already being connected re-shows the progress
                // dialog, then runs the full attempt again.
                showProgressDialog();
            }
            // Every attempt needs a password, so open networks without one are rejected here
            // before their security type is looked up.
            if (TextUtils.isEmpty(password)) {
                iRespond.onError("parameter error:parameter.password should be String instead of Undefined", MsiErrors.error(12002));
                return;
            }
            String securityType = getSecurityType(ssid, bssid);
            // WEP keys need at least 5 characters, WPA passphrases at least 8
            if ("WEP".equals(securityType) ? password != null && password.length() < 5
                    : "PSK".equals(securityType) && password != null && password.length() < 8) {
                // For example, a 7-character password on a PSK network is rejected here; for OPEN
                // or EAP networks the length is not checked.
                iRespond.onError("password error", MsiErrors.error(12002));
                return;
            }
            WifiConfiguration buildConfiguration = buildConfiguration(ssid, password, securityType);
            if (buildConfiguration == null) {
                iRespond.onError("wifiConfig is null", MsiErrors.error(12009));
                return;
            }
            // The SSID, and the BSSID when one is given, must appear in a fresh read of the system
            // scan results, not in the cache.
            if (findScanResult(this.wifiManager, ssid, bssid) == null) {
                iRespond.onError("invalid SSID", MsiErrors.error(12008));
                return;
            }
            // The snapshot is taken before the new network is added, so disabling this list later
            // leaves the new network enabled.
            this.savedConfigs = getSavedConfigs(this.wifiManager);
            // buildConfiguration.SSID is the quoted form, for example "\"Home\"" for Home, and
            // that is what saved entries are matched against; a matching entry is removed so
            // addNetwork creates a fresh one.
            WifiConfiguration findConfigBySsid = findConfigBySsid(buildConfiguration.SSID);
            if (findConfigBySsid != null) {
                removeNetwork(findConfigBySsid.networkId);
            }
            // addNetwork returns the new network id, or -1 when the system refuses the
            // configuration.
            int addNetwork = addNetwork(buildConfiguration);
            if (-1 != addNetwork) {
                WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
                // Other saved networks are disabled only while the device is on some network;
                // otherwise savedConfigs is dropped so no later step tries to restore them.
                if (connectionInfo != null && -1 != connectionInfo.getNetworkId()) {
                    setSavedNetworksEnabled(this.savedConfigs, false);
                } else {
                    this.savedConfigs = null;
                }
                // attemptConnect true asks the system to connect to the new network now; on
                // refusal the disabled networks are re-enabled before 10006 is reported.
                if (!enableNetwork(addNetwork, true)) {
                    List<WifiConfiguration> list = this.savedConfigs;
                    if (list != null) {
                        setSavedNetworksEnabled(list, true);
                    }
                    iRespond.onError("fail to connect wifi:enableNetwork fail", MsiErrors.error(10006));
                    return;
                }
                // The request returns without calling iRespond; checkConnectedSsid, a supplicant
                // authentication error or the timeout later ends the attempt through
                // finishConnect, each passing a null callback.
                this.connectingSsid = ssid;
                this.connectingBssid = bssid;
                // Any timer from an earlier attempt is removed first, so only one timeout is ever
                // pending.
                mainHandler.removeCallbacks(this.connectTimeoutTask);
                mainHandler.postDelayed(this.connectTimeoutTask, 15000L);
                showProgressDialog();
                return;
            }
            iRespond.onError("fail to connect wifi:invalid network id", MsiErrors.error(10007));
        }
    }

    private int addNetwork(WifiConfiguration wifiConfiguration) {
        Object[] objArr = {wifiConfiguration};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14197592)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14197592)).intValue();
        }
        return this.systemWifiManager.addNetwork(wifiConfiguration);
    }

    private void removeNetwork(int networkId) {
        Object[] objArr = {Integer.valueOf(networkId)};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5122561)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5122561);
        } else {
            this.systemWifiManager.removeNetwork(networkId);
        }
    }

    private List<WifiConfiguration> getSavedConfigs(MtWifiManager mtWifiManager) {
        Object[] objArr = {mtWifiManager};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1260299)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1260299);
        }
        return mtWifiManager.getConfiguredNetworks();
    }

    /**
     * Compares against each saved configuration's SSID exactly as stored and returns the first
     * match, or null when the wrapper is gone or nothing matches.
     */
    private WifiConfiguration findConfigBySsid(String ssid) {
        Object[] objArr = {ssid};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8304301)) {
            return (WifiConfiguration) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8304301);
        }
        if (this.wifiManager != null) {
            List<WifiConfiguration> savedConfigs = getSavedConfigs(this.wifiManager);
            if (!savedConfigs.isEmpty()) {
                for (WifiConfiguration wifiConfiguration : savedConfigs) {
                    if (wifiConfiguration != null && TextUtils.equals(wifiConfiguration.SSID, ssid)) {
                        return wifiConfiguration;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Started state is defined only by wifiManager being non-null.
     */
    public final boolean isWifiStarted() {
        return this.wifiManager != null;
    }

    /**
     * Only detaches the lifecycle callbacks; the receiver and any pending attempt are left to
     * stopWifi.
     */
    public final void release() {
        Application application;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14289501)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14289501);
        } else if ((application = AuroraApplication.getApplication()) != null) {
            application.unregisterActivityLifecycleCallbacks(this.activitySwitchCallbacks);
        }
    }

    /**
     * Reached from a connected broadcast or from onForeground. A null info falls back to the
     * wrapper's current connection info; if that is also unavailable, nothing happens here.
     */
    private void checkConnectedSsid(WifiInfo wifiInfo) {
        Object[] objArr = {wifiInfo};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5958579)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5958579);
            return;
        }
        if (wifiInfo == null) {
            MtWifiManager mtWifiManager = this.wifiManager;
            wifiInfo = mtWifiManager != null ? mtWifiManager.getConnectionInfo() : null;
        }
        if (wifiInfo != null) {
            // The onWifiConnected event goes out for every connection seen, whether or not an
            // attempt is running.
            notifyWifiConnected(wifiInfo);
            String ssid = getSsid(wifiInfo);
            // With no attempt running, connectingSsid is null, so any named network takes the
            // failure branch; finishConnect then clears state and re-enables any savedConfigs
            // left, with no callback to answer.
            if (TextUtils.equals(this.connectingSsid, ssid)) {
                finishConnect(true, null, null, null);
            } else {
                finishConnect(false, "invalid SSID", null, MsiErrors.error(12008));
            }
        }
    }

    private void notifyWifiConnected(WifiInfo wifiInfo) {
        Object[] objArr = {wifiInfo};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14979032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14979032);
            return;
        }
        // Same quote stripping as getSsid, for example "\"Home\"" becomes Home.
        String ssid = wifiInfo.getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.charAt(0) == '\"' && ssid.charAt(ssid.length() - 1) == '\"') {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        String bssid = SystemPrivacyProxy.INSTANCE.getBSSID();
        WifiInfoDetail wifiInfoDetail = new WifiInfoDetail();
        WifiInfoEvent wifiInfoEvent = new WifiInfoEvent();
        wifiInfoDetail.SSID = ssid;
        wifiInfoDetail.BSSID = bssid;
        boolean secure = true;
        String securityType = getSecurityType(ssid, bssid);
        if (TextUtils.equals("OPEN", securityType)) {
            secure = false;
        }
        wifiInfoDetail.secure = secure;
        // toSignalLevel computes the level over 100 buckets, giving 0 to 99.
        wifiInfoDetail.signalStrength = toSignalLevel(wifiInfo.getRssi(), 100);
        wifiInfoEvent.wifi = wifiInfoDetail;
        EventDispatcher dispatcher = this.eventDispatcher;
        // No event is sent when the instance was built without a dispatcher.
        if (dispatcher != null) {
            dispatcher.dispatchEvent("onWifiConnected", wifiInfoEvent);
        }
    }

    /**
     * Walks all cached results, and the last match wins. A null or empty BSSID matches any access
     * point with the SSID. Returns OPEN when the
     * cache is null, empty or has no match.
     */
    private String getSecurityType(String ssid, String bssid) {
        Object[] objArr = {ssid, bssid};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1823765)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1823765);
        }
        String securityType = "OPEN";
        List<ScanResult> list = this.scanResults;
        if (list != null && !list.isEmpty()) {
            // For example, with cached entries Home/aa (WEP) and Home/bb (PSK) and an empty BSSID,
            // the loop ends on the PSK entry and returns PSK.
            for (ScanResult scanResult : this.scanResults) {
                if (scanResult.SSID.equals(ssid) && (TextUtils.isEmpty(bssid) || scanResult.BSSID.equals(bssid))) {
                    securityType = parseCapabilities(scanResult.capabilities);
                }
            }
        }
        return securityType;
    }

    /**
     * Matching is case-insensitive and ordered WEP, PSK, EAP: "[WPA2-PSK-CCMP][ESS]" gives PSK and
     * "[WPA2-EAP-CCMP]" gives EAP. A string holding none of them, such as "[ESS]", gives OPEN, as
     * does null or empty input.
     */
    private String parseCapabilities(String capabilities) {
        Object[] objArr = {capabilities};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2488576)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2488576);
        } else if (TextUtils.isEmpty(capabilities)) {
            return "OPEN";
        } else {
            if (capabilities.toLowerCase().contains("wep")) {
                return "WEP";
            }
            if (capabilities.toLowerCase().contains("psk")) {
                return "PSK";
            }
            return capabilities.toLowerCase().contains("eap") ? "EAP" : "OPEN";
        }
    }

    /**
     * Returns the RSSI's bucket among 100 levels, from 0 to 99.
     */
    private int toSignalLevel(int rssi, int numLevels) {
        Object[] objArr = {Integer.valueOf(rssi), 100};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8069213)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8069213)).intValue();
        }
        return WifiManager.calculateSignalLevel(rssi, 100);
    }

    /**
     * For example "\"Home\"" becomes Home; a value without both surrounding quotes, or of length
     * 1, is returned unchanged, and null stays null.
     */
    private String getSsid(WifiInfo wifiInfo) {
        Object[] objArr = {wifiInfo};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4723270)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4723270);
        }
        String ssid = wifiInfo.getSSID();
        // Strip the surrounding quotes the system adds to UTF-8 SSIDs
        return ssid != null && ssid.length() > 1 && ssid.charAt(0) == '\"' && ssid.charAt(ssid.length() - 1) == '\"'
                ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    /**
     * Ends the current attempt: the dialog is dismissed, the timeout removed and the target SSID
     * and BSSID cleared before the result is reported. Only failure re-enables savedConfigs, and
     * the list is then emptied, so a second failure restores nothing.
     */
    private void finishConnect(boolean success, String message, ApiCallback iRespond, MsiErrors errorCode) {
        Object[] objArr = {Byte.valueOf(success ? (byte) 1 : 0), message, iRespond, errorCode};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9642877)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9642877);
            return;
        }
        WifiProgressDialog wifiProgressDialog = this.progressDialog;
        if (wifiProgressDialog != null) {
            wifiProgressDialog.dismiss();
            this.progressDialog = null;
        }
        mainHandler.removeCallbacks(this.connectTimeoutTask);
        this.connectingSsid = null;
        this.connectingBssid = null;
        if (success) {
            if (iRespond != null) {
                iRespond.onSuccess(null);
            }
        } else {
            // Re-enable the networks that were disabled for this connection attempt
            if (this.savedConfigs != null) {
                setSavedNetworksEnabled(this.savedConfigs, true);
                this.savedConfigs.clear();
            }
            if (iRespond != null) {
                iRespond.onError(message, errorCode);
            }
        }
    }

    /**
     * Does nothing when the wrapper is gone or the list is null or empty; re-enabling passes
     * false, so the restored networks are not connected to.
     */
    private void setSavedNetworksEnabled(List<WifiConfiguration> list, boolean enable) {
        Object[] objArr = {list, Byte.valueOf(enable ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6804545)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6804545);
        } else if (this.wifiManager != null && list != null && !list.isEmpty()) {
            for (WifiConfiguration wifiConfiguration : list) {
                if (enable) {
                    enableNetwork(wifiConfiguration.networkId, false);
                } else {
                    disableNetwork(wifiConfiguration.networkId);
                }
            }
        }
    }

    /**
     * attemptConnect is true for the newly added network and false when saved networks are
     * restored.
     */
    private boolean enableNetwork(int networkId, boolean attemptConnect) {
        Object[] objArr = {Integer.valueOf(networkId), attemptConnect ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 832989)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 832989)).booleanValue();
        }
        return this.systemWifiManager.enableNetwork(networkId, attemptConnect);
    }

    private void disableNetwork(int netId) {
        Object[] objArr = {Integer.valueOf(netId)};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14485218)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14485218);
        } else {
            this.systemWifiManager.disableNetwork(netId);
        }
    }

    /**
     * Read fresh from the wrapper on each call; callers that want the cached copy use scanResults.
     */
    private List<ScanResult> getScanResults(MtWifiManager wifiManager) {
        Object[] objArr = {wifiManager};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13950239)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13950239);
        }
        return wifiManager.getScanResults();
    }

    /**
     * Only requests a scan; the results arrive later through the SCAN_RESULTS broadcast.
     */
    private boolean startScan(MtWifiManager wifiManager) {
        Object[] objArr = {wifiManager};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15628515)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15628515)).booleanValue();
        }
        return wifiManager.startScan();
    }

    /**
     * The dialog is built once and reused while it exists; finishConnect and stopWifi drop it, so
     * the next attempt builds a new one.
     */
    private void showProgressDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13395987)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13395987);
            return;
        }
        if (this.progressDialog == null) {
            this.progressDialog = new WifiProgressDialog(Msi.getAppContext());
        }
        this.progressDialog.show();
    }

    /**
     * Starts from cleared bit sets and quotes the SSID, e.g. Home becomes "\"Home\"". Key
     * management follows WifiConfiguration.KeyMgmt: OPEN sets NONE (0), WEP sets NONE with SHARED
     * auth (1), PSK sets WPA_PSK (1), and EAP sets WPA_EAP (2) and IEEE8021X (3). Returns null for
     * an empty SSID, or for an empty password unless the type is OPEN.
     */
    private WifiConfiguration buildConfiguration(String ssid, String password, String securityType) {
        Object[] objArr = {ssid, password, securityType};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14169698)) {
            return (WifiConfiguration) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14169698);
        } else if (!TextUtils.isEmpty(ssid) && (!TextUtils.isEmpty(password) || TextUtils.equals(securityType, "OPEN"))) {
            WifiConfiguration wifiConfiguration = new WifiConfiguration();
            wifiConfiguration.allowedAuthAlgorithms.clear();
            wifiConfiguration.allowedGroupCiphers.clear();
            wifiConfiguration.allowedKeyManagement.clear();
            wifiConfiguration.allowedPairwiseCiphers.clear();
            wifiConfiguration.allowedProtocols.clear();
            wifiConfiguration.SSID = "\"" + ssid + "\"";
            int length = password == null ? 0 : password.length();
            int type = -1;
            // The string selects a local code for the branches below; any other string leaves -1,
            // and the method returns null.
            switch (securityType) {
                case "EAP":
                    type = 2;
                    break;
                case "PSK":
                    type = 3;
                    break;
                case "WEP":
                    type = 1;
                    break;
                case "OPEN":
                    type = 0;
                    break;
                default:
                    break;
            }
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            return null;
                        }
                        wifiConfiguration.allowedKeyManagement.set(1);
                        if (length != 0) {
                            // A 64-digit hex string is a raw PSK and is passed unquoted
                            if (password.matches("[0-9A-Fa-f]{64}")) {
                                wifiConfiguration.preSharedKey = password;
                            } else {
                                // Any other passphrase, e.g. mypassword, is stored quoted as
                                // "\"mypassword\"".
                                wifiConfiguration.preSharedKey = "\"" + password + "\"";
                            }
                        }
                    } else {
                        // The EAP branch stores the password as a quoted pre-shared key and marks
                        // the network as hidden.
                        wifiConfiguration.preSharedKey = "\"" + password + "\"";
                        wifiConfiguration.hiddenSSID = true;
                        wifiConfiguration.allowedKeyManagement.set(2);
                        wifiConfiguration.allowedKeyManagement.set(3);
                    }
                } else {
                    // Hex WEP keys of 10, 26 or 58 digits are passed unquoted
                    if ((length == 10 || length == 26 || length == 58) && password.matches("[0-9A-Fa-f]*")) {
                        wifiConfiguration.wepKeys[0] = password;
                    } else {
                        String[] wepKeys = wifiConfiguration.wepKeys;
                        // Other keys, such as abcde, are stored quoted in the first key slot.
                        wepKeys[0] = "\"" + password + "\"";
                    }
                    wifiConfiguration.hiddenSSID = true;
                    wifiConfiguration.allowedKeyManagement.set(0);
                    wifiConfiguration.allowedKeyManagement.set(0);
                    wifiConfiguration.allowedAuthAlgorithms.set(1);
                }
            } else {
                wifiConfiguration.allowedKeyManagement.set(0);
            }
            return wifiConfiguration;
        } else {
            return null;
        }
    }

    /**
     * The first match wins. With an empty BSSID, any access point broadcasting the SSID matches;
     * otherwise both SSID and BSSID must be equal.
     */
    private ScanResult findScanResult(MtWifiManager wifiManager, String ssid, String bssid) {
        Object[] objArr = {wifiManager, ssid, bssid};
        ChangeQuickRedirect changeQuickRedirect = MSIWifiImplement.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2498113)) {
            return (ScanResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2498113);
        }
        for (ScanResult scanResult : getScanResults(wifiManager)) {
            if (TextUtils.isEmpty(bssid)) {
                if (scanResult.SSID.equals(ssid)) {
                    return scanResult;
                }
            } else if (scanResult.SSID.equals(ssid) && scanResult.BSSID.equals(bssid)) {
                return scanResult;
            }
        }
        return null;
    }

    /**
     * Registered by startWifi; it ignores every broadcast once the wrapper is cleared, so
     * deliveries after stopWifi change nothing.
     */
    public class WifiBroadcastReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public WifiBroadcastReceiver() {
            Object[] objArr = {MSIWifiImplement.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8700926)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8700926);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isConnected;
            Object[] objArr = {context, intent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6291793)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6291793);
            } else if (!MSIWifiImplement.this.isWifiStarted()) {
            } else {
                // A STATE_CHANGE without networkInfo is treated as disconnected and is still
                // processed.
                if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                    if (networkInfo != null) {
                        isConnected = NetworkInfo.State.CONNECTED == networkInfo.getState();
                    } else {
                        isConnected = false;
                    }
                    // 1 is ConnectivityManager.TYPE_WIFI
                    if (networkInfo == null || networkInfo.getType() == 1) {
                        if (isConnected != MSIWifiImplement.this.connected) {
                            MSIWifiImplement.this.connected = isConnected;
                        }
                        // The check runs at once in the foreground, or in the background when the
                        // key check is off; otherwise it is deferred by setting connectPending for
                        // onForeground.
                        if (isConnected) {
                            WifiInfo wifiInfo = (WifiInfo) intent.getParcelableExtra("wifiInfo");
                            MSIWifiImplement.this.currentWifiInfo = wifiInfo;
                            if (!MSIWifiImplement.this.backgrounded || !HornKeyChecker.isHornKeyEnabled("1236200_89999787_remove_obtain_wifi_info_in_bg")) {
                                MSIWifiImplement.this.checkConnectedSsid(wifiInfo);
                            } else {
                                MSIWifiImplement.this.connectPending = true;
                            }
                        }
                    }
                } else if ("android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
                    try {
                        // The cache is refreshed only when either location permission check passes
                        // for the stored tag; otherwise the previous list stays.
                        if (PermissionChecker.hasPermission(context, "Locate.once", MSIWifiImplement.this.bizTag) || PermissionChecker.hasPermission(context, "Locate.continuous", MSIWifiImplement.this.bizTag)) {
                            MSIWifiImplement implement = MSIWifiImplement.this;
                            implement.scanResults = implement.getScanResults(MSIWifiImplement.this.wifiManager);
                        }
                    } catch (Exception e) {
                        // A failing permission check is only logged and leaves the cache
                        // unchanged.
                        MsiLogger.log("权限检查错误");
                    }
                } else if ("android.net.wifi.supplicant.STATE_CHANGE".equals(intent.getAction())
                        // 1 is WifiManager.ERROR_AUTHENTICATING
                        && intent.getIntExtra("supplicantError", -1) == 1) {
                    // An authentication failure ends the attempt as a password error;
                    // finishConnect runs here whether or not an attempt is in flight.
                    MSIWifiImplement.this.finishConnect(false, "password error", null, MsiErrors.error(12002));
                }
            }
        }
    }

    /**
     * Non-cancelable progress dialog whose three check boxes are stepped by blinkTask every 200 ms
     * while it is showing.
     */
    static final class WifiProgressDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public CheckBox[] checkBoxes = new CheckBox[3];
        public Handler handler = new Handler(Looper.getMainLooper());
        // Moves the checked and the enabled box one step forward to animate the progress indicator
        public Runnable blinkTask = new Runnable() {
            @Override
            public void run() {
                // Trace with box 0 checked, box 1 enabled and box 2 neither: box 0 is unchecked
                // (checkedIndex 0) and box 1 disabled (disabledIndex 1), then box 1 is checked and
                // box 2 enabled. A checked box is never disabled in the loop, because the else
                // branch skips it.
                int checkedIndex = 0;
                int disabledIndex = 1;
                for (int index = 0; index < 3; index++) {
                    CheckBox[] checkBoxes = WifiProgressDialog.this.getCheckBoxes();
                    if (checkBoxes[index].isChecked()) {
                        checkBoxes[index].setChecked(false);
                        checkedIndex = index;
                    } else if (checkBoxes[index].isEnabled()) {
                        checkBoxes[index].setEnabled(false);
                        disabledIndex = index;
                    }
                }
                WifiProgressDialog.this.getCheckBoxes()[(checkedIndex + 1) % 3].setChecked(true);
                WifiProgressDialog.this.getCheckBoxes()[(disabledIndex + 1) % 3].setEnabled(true);
                // Re-posting keeps the animation stepping every 200 ms until dismissal removes the
                // task.
                WifiProgressDialog.this.setBlinking(true);
            }
        };

        public WifiProgressDialog(Context context) {
            super(context, R.style.MSIWifiProgress);
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14470170)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14470170);
                return;
            }
            this.context = context;
            // Not cancelable through the default handling; the key listener below handles the back
            // key instead.
            setCancelable(false);
            View inflate = View.inflate(context, R.layout.msi_connect_wifi_mongolian, null);
            setContentView(inflate);
            this.checkBoxes[0] = (CheckBox) inflate.findViewById(R.id.check_box_0);
            this.checkBoxes[1] = (CheckBox) inflate.findViewById(R.id.check_box_1);
            this.checkBoxes[2] = (CheckBox) inflate.findViewById(R.id.check_box_2);
            setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public final void onShow(DialogInterface dialogInterface) {
                    WifiProgressDialog.this.setBlinking(true);
                }
            });
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    WifiProgressDialog.this.setBlinking(false);
                }
            });
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        WifiProgressDialog.this.dismiss();
                    }
                    return true;
                }
            });
        }

        private CheckBox[] getCheckBoxes() {
            return this.checkBoxes;
        }

        @Override
        public final void show() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2005384)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2005384);
            } else if (this.context instanceof Activity) {
                Activity activity = (Activity) this.context;
                if (!activity.isFinishing() && (Build.VERSION.SDK_INT <= 16 || !activity.isDestroyed())) {
                    super.show();
                }
            }
        }

        /**
         * true schedules the next animation step in 200 ms; false removes any pending step.
         */
        private void setBlinking(boolean blinking) {
            Object[] objArr = {Byte.valueOf(blinking ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8694054)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8694054);
            } else if (blinking) {
                this.handler.postDelayed(this.blinkTask, 200);
            } else {
                this.handler.removeCallbacks(this.blinkTask);
            }
        }
    }
}
