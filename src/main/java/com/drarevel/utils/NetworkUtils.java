/*
 * Checks whether the device's active connection is something other than Wi-Fi. If it is, the
 * method shows a snackbar warning once and sets a process-wide flag, so every later call returns
 * false straight away.
 */
package com.drarevel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkUtils {

    /**
     * Shared by the whole process and set once the warning has been shown. Once true, every later
     * call returns false without checking the network again.
     */
    public static boolean meteredWarningShown;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检查到非 Wi-Fi 连接时提示一次并返回 true，提示之后的调用一律返回 false
     */
    public static boolean isUsingMobileData(Context context) {
        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch supplies
        // the result and the body below does not run.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1291788)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1291788);
        }
        if (meteredWarningShown) {
            return false;
        }
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
            // A null active network counts as no connection, so both flags are false and the
            // result is false. For example, a connected cellular network gives connected true and
            // wifiConnected false, so usingMobileData is true.
            boolean connected = (activeNetwork != null)
                    && activeNetwork.isConnectedOrConnecting();
            boolean wifiConnected = (activeNetwork != null) && (activeNetwork.getType()
                    == ConnectivityManager.TYPE_WIFI);
            boolean usingMobileData = connected && !wifiConnected;
            if (usingMobileData) {
                SnackbarUtils.show(context, "您正在使用流量观看");
                meteredWarningShown = true;
            }
            return usingMobileData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
