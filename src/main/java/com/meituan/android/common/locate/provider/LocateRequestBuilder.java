/*
 * Fills a caller-supplied JSONObject with the fields of a network location request and returns a
 * status code: 0 on success, 8 when no Context is available, 9 when location service or the
 * checked permissions fail, 1 when the finished request holds no signal, and 2 on any exception.
 * One shared instance is created lazily. Its constructor takes the Wi-Fi provider singleton,
 * starts its receiver and a scan, and creates the radio and dual-SIM providers. The dual-cell
 * provider is created only when dual SIM is supported. Every outcome is reported through
 * SnifferReporter under "business_request_build".
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Build;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.platform.sniffer.SnifferErrorProvider;
import com.meituan.android.common.locate.platform.sniffer.SnifferReporter;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.json.JSONObject;

public class LocateRequestBuilder {
    public static final String TAG = "LocateRequestBuilder ";

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getSingleton never hands out a partly
     * constructed instance.
     */
    public static volatile LocateRequestBuilder sInstance = null;
    public WifiInfoProvider mWifiInfoProvider;
    public RadioInfoProvider mRadioInfoProvider;
    public DualTelephonyInfoProvider mDualSimInfoProvider;
    /**
     * Stays null when dual SIM is not supported at construction, which is why buildRequestBody
     * checks it before use.
     */
    public DualCellInfoProvider mDualCellInfo;

    public static LocateRequestBuilder getSingleton() {
        // When PatchProxy.isSupport reports a patch, accessDispatch runs instead and its result is
        // returned, so the body below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e38f54bc2a883f27bb3d06160b13f297", 4611686018427387904L)) {
            return (LocateRequestBuilder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e38f54bc2a883f27bb3d06160b13f297");
        }
        // The second null check inside the lock keeps two racing threads from each constructing an
        // instance.
        if (sInstance == null) {
            synchronized (LocateRequestBuilder.class) {
                if (sInstance == null) {
                    sInstance = new LocateRequestBuilder();
                }
            }
        }
        return sInstance;
    }

    public LocateRequestBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3628deba1984759adead0059e7791d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3628deba1984759adead0059e7791d3");
            return;
        }
        // The Wi-Fi receiver and a scan are started once, when the shared instance is built,
        // before any request body is assembled.
        mWifiInfoProvider = WifiInfoProvider.getSingleton(ContextProvider.getContext());
        mWifiInfoProvider.startWifiReceiver();
        mWifiInfoProvider.startScan();
        mRadioInfoProvider = new RadioInfoProvider(ContextProvider.getContext());
        mDualSimInfoProvider = new DualTelephonyInfoProvider(ContextProvider.getContext());
        if (mDualSimInfoProvider.isDualSIMSupported()) {
            mDualCellInfo = new DualCellInfoProvider(ContextProvider.getContext(), mDualSimInfoProvider);
        }
    }

    public int buildRequestBody(JSONObject requestJSON) {
        if (PatchProxy.isSupport(new Object[]{requestJSON}, this, changeQuickRedirect, false, "670834e3e191d874b90814347d8928f2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{requestJSON}, this, changeQuickRedirect, false, "670834e3e191d874b90814347d8928f2")).intValue();
        }
        // Fields are added to requestJSON in place, so on codes 1 and 2 it may already hold some
        // of them.
        Context cxt = ContextProvider.getContext();
        if (cxt == null) {
            SnifferReporter.error(new SnifferReporter.SnifferModel("business_request_build", SnifferErrorProvider.failedMap.get(8)));
            LogUtils.d("LocateRequestBuilder build request body context is null");
            return 8;
        }
        String[] perms = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        // Either a stopped location service or a failed check on the two permission names gives
        // code 9, and nothing is written to requestJSON.
        if (!LocationUtils.isLocationServiceStart(cxt) || !LocationUtils.checkPermissions(cxt, perms)) {
            SnifferReporter.error(new SnifferReporter.SnifferModel("business_request_build", SnifferErrorProvider.failedMap.get(9)));
            LogUtils.d("LocateRequestBuilder no permission");
            return 9;
        }
        try {
            String perm = LocationUtils.checkLocateLackPermission(cxt);
            String location = LocationUtils.checkLocationServiceStatus(cxt);
            String wifiScan = "";
            // The third part of "lackperm" stays empty unless the Wi-Fi scan status is something
            // other than 1; for example, status 0 gives "notscan".
            if (LocationUtils.checkWifiScanStatus(cxt) != 1) {
                wifiScan = "notscan";
            }
            requestJSON.put("version", "2.1.6");
            requestJSON.put("request_address", true);
            requestJSON.put("request_indoor", true);
            requestJSON.put("process_name", 0);
            requestJSON.put("appname", ApplicationInfos.getInstance(cxt).platformName);
            requestJSON.put("appver", ApplicationInfos.getInstance(cxt).platformVersion);
            requestJSON.put("auth_key", ApplicationInfos.getAppAuthkey());
            requestJSON.put("model", Build.MODEL);
            requestJSON.put("osver", Build.VERSION.RELEASE);
            requestJSON.put("oslevel", String.valueOf(Build.VERSION.SDK_INT));
            // Any non-null connected Wi-Fi info counts as "wifi"; null is reported as "mobile".
            requestJSON.put("nettype", mWifiInfoProvider.getConnectedWifiInfo() == null ? "mobile" : "wifi");
            // Always three parts joined by semicolons, so an empty part still keeps its place,
            // e.g. "<perm>;<location>;" when scanning is on.
            requestJSON.put("lackperm", perm + ";" + location + ";" + wifiScan);
            requestJSON.put("app_bg", LocationUtils.isAppRunningInBackground(cxt) ? "1" : "0");
            requestJSON.put("roaming", mWifiInfoProvider.isRoaming() ? "1" : "0");
            requestJSON.put("wifi_enabled", mWifiInfoProvider.wifiEnabled() ? "1" : "0");
            requestJSON.put("request_cityid", ApplicationInfos.getRequestCityid());
            requestJSON.put("sdkver", LocateSdkVersionProvider.getInstance().getFullSDKVersion());
            boolean isVpnConnected = LocationUtils.checkVPNConnected(cxt);
            requestJSON.put("vpn", isVpnConnected ? 1 : 0);
            requestJSON.put("request_from", "");
            this.mRadioInfoProvider.addCellInfoForLocate(requestJSON, this.mRadioInfoProvider.getCellInfos(), new int[]{0});
            // Dual-SIM support is checked again here, and the second SIM's cells are added only
            // when the dual-cell provider was created.
            if (this.mDualSimInfoProvider.isDualSIMSupported() && this.mDualCellInfo != null) {
                this.mDualCellInfo.addCellInfoForLocate(requestJSON, 1);
            }
            // Order matters: the age check runs before the list is read, and compareWifiList sees
            // the same list that is then written into the request.
            this.mWifiInfoProvider.checkWifiAge(false);
            List<ScanResult> scanResults = this.mWifiInfoProvider.getWifiInfos();
            this.mWifiInfoProvider.compareWifiList(scanResults);
            this.mWifiInfoProvider.addWifiInfoForLocate(requestJSON, scanResults, new int[]{0});
            LogUtils.d(TAG + requestJSON.toString());
            // This runs after all cell and Wi-Fi data is added, so an empty result means no
            // provider contributed a signal.
            if (!LocationUtils.checkHolderHasSignal(requestJSON)) {
                SnifferReporter.error(new SnifferReporter.SnifferModel("business_request_build", SnifferErrorProvider.failedMap.get(1)));
                LogUtils.d("LocateRequestBuilder holder is empty");
                return 1;
            }
        } catch (Throwable e) {
            LogUtils.log(e);
            Alog.w("GearsLocator", "get parameters exception: " + e.getMessage());
            LocationUtils.addLocErrorInfo("get parameters exception: " + e.getMessage());
            LocationUtils.reportErrorBySniffer(2);
            SnifferReporter.error(new SnifferReporter.SnifferModel("business_request_build", SnifferErrorProvider.failedMap.get(2), "", e.getMessage()));
            return 2;
        }
        // Only reached when every check passed, so success is reported once per built request.
        SnifferReporter.common(new SnifferReporter.SnifferModel("business_request_build", "success"));
        return 0;
    }
}
