/*
 * On every broadcast it receives, looks up the ConnectivityManager through the "connectivity"
 * system service and passes it to MovieUtils.resetNetStatus. Which broadcasts arrive depends on
 * how the receiver is registered, not on this code.
 */
package com.sankuai.movie.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;

public class NetWorkStateChangeRecevier extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        if (PatchProxy.isSupport(new Object[]{paramContext, paramIntent}, this, changeQuickRedirect, 6354551)) {
            PatchProxy.accessDispatch(new Object[]{paramContext, paramIntent}, this, changeQuickRedirect, 6354551);
        } else {

            MovieUtils.resetNetStatus((ConnectivityManager) paramContext.getSystemService("connectivity"));
        }
    }
}
