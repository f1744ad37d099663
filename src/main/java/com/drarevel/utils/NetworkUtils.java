package com.drarevel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkUtils {

    /**
     * Shared by the whole process and set by the first call that gets past the query. Once true,
     * every later call returns false without checking the network again.
     */
    public static boolean meteredWarningShown;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 仅在首次调用时检查：当前为非 Wi-Fi 连接则提示并返回 true，之后的调用一律返回 false
     */
    public static boolean isUsingMobileData(Context context) {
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
            boolean connected = (activeNetwork != null)
                    && activeNetwork.isConnectedOrConnecting();
            // A null active network counts as neither connected nor Wi-Fi, so being offline gives
            // false.
            boolean wifiConnected = (activeNetwork != null) && (activeNetwork.getType()
                    == ConnectivityManager.TYPE_WIFI);
            boolean usingMobileData = connected && !wifiConnected;
            if (usingMobileData) {
                SnackbarUtils.show(context, "您正在使用流量观看");
            }
            // This is set even when no snackbar is shown, so a first check on Wi-Fi or offline
            // also stops all later warnings.
            meteredWarningShown = true;
            return usingMobileData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
