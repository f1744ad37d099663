// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): the current network type as a number.
package com.dianping.nvtunnelkit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dianping.nvnetwork.NVGlobal;

public final class NullOnErrorFunc {

    private NullOnErrorFunc() {
    }

    /** ConnectivityManager's type of the active network, or -1 when there is none. */
    public static int getNetworkStatus() {
        try {
            Context context = NVGlobal.context();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info.getType() : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
