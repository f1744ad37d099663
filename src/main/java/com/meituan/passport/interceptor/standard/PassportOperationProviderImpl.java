/*
 * Carries out logout, login-tip and token requests that reach passport through
 * IPassportOperationProvider. Logout and token reads use the UserCenter singleton built from the
 * application context. Login tips instead use the top activity that PassportLifeCycleCallbacks
 * tracks, and the tips call runs through Utils.runOnUiThread. The class holds no state apart from
 * the static patch redirect field.
 */
package com.meituan.passport.interceptor.standard;

import android.app.Activity;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.LoginTipsManager;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.standard.interfaces.IPassportOperationProvider;
import com.meituan.passport.utils.PassportLifeCycleCallbacks;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class PassportOperationProviderImpl implements IPassportOperationProvider {

    /**
     * Every method checks this redirect first. When PatchProxy.isSupport accepts the method ID,
     * the call goes to accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void logout(String action, String token, int statusCode,
                             HashMap<String, String> hashMap) {
        if (PatchProxy.isSupport(new Object[]{action, token, statusCode, hashMap}, this, changeQuickRedirect, 15947957)) {
            PatchProxy.accessDispatch(new Object[]{action, token, statusCode, hashMap}, this, changeQuickRedirect, 15947957);
            return;
        }
        final LogoutInfo logoutInfo = buildLogoutInfo(action, token, statusCode, hashMap);
        UserCenter userCenter = UserCenter.getInstance(AppContextHolder.getContext());
        userCenter.logoutWithoutCheck(logoutInfo, null);
    }


    private LogoutInfo buildLogoutInfo(String action, String token, int statusCode,
                                       HashMap<String, String> hashMap) {
        if (PatchProxy.isSupport(new Object[]{action, token, statusCode, hashMap}, this, changeQuickRedirect, 5800538)) {
            return (LogoutInfo) PatchProxy.accessDispatch(new Object[]{action, token, statusCode, hashMap}, this, changeQuickRedirect, 5800538);
        }
        HashMap<String, String> logFields = new HashMap<>();
        // Whatever the caller passes, the log fields hold only is_mtcp_logout=1. The token and
        // status code go into NativeUrlData.
        logFields.put("is_mtcp_logout", "1");
        return new LogoutInfo(action, new LogoutInfo.NativeUrlData(token, statusCode), logFields);
    }

    @Override
    public final void popLoginTips(final String action, final String token, final int statusCode,
                                   final HashMap<String, String> hashMap) {
        if (PatchProxy.isSupport(new Object[]{action, token, statusCode, hashMap}, this, changeQuickRedirect, 14595158)) {
            PatchProxy.accessDispatch(new Object[]{action, token, statusCode, hashMap}, this, changeQuickRedirect, 14595158);
            return;
        }
        final Activity activity = PassportLifeCycleCallbacks.getInstance().getTopActivity();
        // Without a live top activity there is nothing to attach the tips to, so the method only
        // logs a warning and returns.
        if (activity == null || activity.isFinishing()) {
            PassportLogger.logWarn("popLoginTipsDialog", "activity is null or activity isFinishing = " + activity, "");
            return;
        }

        // A 401 that arrives while the login screen is already on top shows no tips. Any other
        // status code on the login screen still shows them.
        if (activity instanceof LoginActivity && statusCode == 401) {
            return;
        }

        // The class name of any top activity other than LoginActivity is logged. The tips are
        // still shown on it.
        if (!(activity instanceof LoginActivity)) {
            PassportLogger.logWarn("popLoginTipsDialog", "activity.getClass().getName = " + activity.getClass().getName(), "");
        }

        final UserCenter userCenter = UserCenter.getInstance(activity);
        // userName is null when nobody is logged in. Otherwise it is the current user's username,
        // read before the runnable runs.
        final String userName = userCenter.isLogin() ? userCenter.getUser().username : null;

        // activity, statusCode and userName are captured here as they are now. The fixed arguments
        // "", null, "" and 1 are passed to showTips as given.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LoginTipsManager.getInstance().showTips(activity, statusCode,
                        "", userName, "", null,
                        1);
            }
        };

        Utils.runOnUiThread(runnable);
    }

    @Override
    public final String getToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12455873)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12455873);
        }
        // Token reads use the application context, so they work even when no activity exists.
        final UserCenter userCenter = UserCenter.getInstance(AppContextHolder.getContext());
        return userCenter.getToken();
    }
}
