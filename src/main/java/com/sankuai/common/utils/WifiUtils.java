/*
 * Returns the current Wi-Fi connection info from a WifiManager that Privacy.createWifiManager
 * creates with the caller's page name, or null if anything is thrown along the way.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WifiUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static WifiInfo getWifiInfo(String pageName, Context context) {
        Object[] objArr = {pageName, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16303951)) {
            return (WifiInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16303951);
        }
        try {
            return Privacy.createWifiManager(context, pageName).getConnectionInfo();
        } catch (Throwable th) {
            return null;
        }
    }
}
