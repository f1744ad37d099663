/*
 * Checks for an active cellular or Wi-Fi connection through the Android ConnectivityManager. Each
 * outcome appends one log line: no manager, no active network, or an active network that is not
 * both available and connected. Only the last case can pass, and the task is always created as
 * critical.
 */
package com.sankuai.movie.setting.diagnostic.probe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.setting.diagnostic.model.TaskConfig;

/**
 * 设备上网络状态检测 判断依据：未启用蜂窝或WI-FI网络
 */
public final class NetworkStateTask extends DiagnosticTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NetworkStateTask(String name, TaskConfig config, boolean critical) {
        super(name, config, true);
        if (PatchProxy.isSupport(new Object[]{name, config, new Byte((byte) 1)}, this, changeQuickRedirect, 860487)) {
            PatchProxy.accessDispatch(new Object[]{name, config, new Byte((byte) 1)}, this, changeQuickRedirect, 860487);
        }
    }

    @Override
    public final boolean check() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8647890)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8647890));
        }
        ConnectivityManager connManager = (ConnectivityManager) MovieApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            log.append("\u672a\u542f\u7528\u8702\u7a9d\u6216WI-FI\u7f51\u7edc");
            return false;
        }
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode.
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            log.append("\u672a\u542f\u7528\u8702\u7a9d\u6216WI-FI\u7f51\u7edc");
            return false;
        }
        // Both flags are required, so a network that is available but still connecting fails here.
        boolean statusOk = networkInfo.isAvailable() && networkInfo.isConnected();
        if (!statusOk) {
            log.append("\u672a\u542f\u7528\u8702\u7a9d\u6216WI-FI\u7f51\u7edc");
        } else {
            log.append("\u8702\u7a9d\u6216WI-FI\u7f51\u7edc\u68c0\u6d4b\u901a\u8fc7");
        }
        return statusOk;
    }
}
