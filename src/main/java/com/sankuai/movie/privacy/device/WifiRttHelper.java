/*
 * Forwards a Wi-Fi RTT ranging request to WifiRttManager only when the API level and the Wi-Fi
 * permissions allow it. Callers reach it through the static instance, which has no state of its
 * own.
 */
package com.sankuai.movie.privacy.device;

import android.net.wifi.rtt.RangingRequest;
import android.net.wifi.rtt.RangingResultCallback;
import android.net.wifi.rtt.WifiRttManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.PrivacyApiHelper;

import java.util.concurrent.Executor;

public final class WifiRttHelper {
    /**
     * A patch reported by PatchProxy.isSupport routes the call to accessDispatch and skips both
     * checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final WifiRttHelper instance = new WifiRttHelper();

    /**
     * Does nothing below API 28 or unless the listed permissions that exist on the running API level are granted. In those cases
     * the callback is never invoked. The manager is not null-checked.
     */
    public final void startRanging(WifiRttManager manager, RangingRequest rangingRequest, Executor executor, RangingResultCallback rangingResultCallback) {
        Object[] objArr = {manager, rangingRequest, executor, rangingResultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12988737)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12988737);
        } else if (Build.VERSION.SDK_INT < 28) {
        } else {
            // Example: on API 32 only CHANGE_WIFI_STATE and ACCESS_WIFI_STATE are checked. On API
            // 33 NEARBY_WIFI_DEVICES must also be granted, or the method returns before ranging
            // starts.
            if (!(Build.VERSION.SDK_INT >= 33
                    ? PrivacyApiHelper.hasPermissions("android.permission.CHANGE_WIFI_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.NEARBY_WIFI_DEVICES")
                    : PrivacyApiHelper.hasPermissions("android.permission.CHANGE_WIFI_STATE", "android.permission.ACCESS_WIFI_STATE"))) {
                return;
            }
            manager.startRanging(rangingRequest, executor, rangingResultCallback);
        }
    }
}
