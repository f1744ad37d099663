/*
 * Reacts to a rejected login token by logging the user out and opening a transit screen. It acts
 * only when a context is given and AccountService reports a logged-in user. It sends a logout
 * built from str through AccountNotifyManager, then starts an activity by action within this app's
 * package. Any Throwable along the way is logged to DrarevelCodeLog instead of propagating.
 */
package com.sankuai.movie.net;

import android.content.Context;
import android.content.Intent;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.notify.AccountNotifyManager;

public final class TokenFailHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleTokenFail(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14330961)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14330961);
        } else if (context != null) {
            try {
                AccountService instance = AccountService.getInstance();
                // Checking isLoggedIn first means token failures that arrive after logout do not
                // start the screen again.
                if (instance != null && instance.isLoggedIn()) {
                    LogoutInfo logoutInfo = new LogoutInfo("com.sankuai.movie", new LogoutInfo.DefaultData(str), instance.buildRequestParams());
                    AccountNotifyManager.getInstance().logout(logoutInfo);
                    Intent intent = new Intent("com.drarevel.android.net.utils.TokenFailTransitActivity");
                    // Limiting the intent to this package keeps the action from resolving to other
                    // apps. NEW_TASK lets a non-Activity context start it.
                    intent.setPackage(context.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            } catch (Throwable th) {
                DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, "TokenFailHelper onTokenFail error", th);
            }
        }
    }
}
