/*
 * Checks that the user is logged in, turns an OAuth result into the user's info, and sends the
 * result or an error back to the calling page through the bridge callbacks. ensureLogin stops
 * early when there is no host or no logged-in user, and otherwise passes control to the base
 * class. fetchUserInfo gives the token and openid to UserInfoLoader and returns the loaded object
 * as "userInfo". showMessage turns failures into error callbacks with code 0, not on-screen text.
 */
package com.meituan.passport.jsbridge;

import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.PassportDebugConfig;
import com.meituan.passport.UserCenter;
import com.meituan.passport.callback.LoginSuccessCallback;
import com.meituan.passport.exception.mapper.ErrorMapper;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.utils.UserInfoLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WechatUpdateAvatarHandler extends BaseWechatHandler {
    /**
     * Patch hook shared by all instances: in each guarded method, when PatchProxy reports a patch,
     * the call is dispatched to it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Prefix for debug console output. It is set only after the patch check, so a patched
     * constructor leaves it null.
     */
    public String tag;

    public WechatUpdateAvatarHandler()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df77b0dae09640dc9f850911ca8b76b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df77b0dae09640dc9f850911ca8b76b3");
            return;
        }
        tag = "WechatUpdateAvatar";
    }

    @Override
    public final void ensureLogin()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f690d3ceffe85891623b1ffec95b0c1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f690d3ceffe85891623b1ffec95b0c1c");
            return;
        }
        // Without a JS host there is no context for the user centre and nowhere to report, so the
        // request ends with no callback.
        if (getJsHost() == null) {
            return;
        }
        UserCenter userCenter;
        userCenter = UserCenter.getInstance(getJsHost().getContext());
        // A null user centre and a logged-out user both end here with an error callback carrying
        // the fixed prompt, and the base login flow is never entered.
        if (userCenter == null || !userCenter.isLogin()) {
            if (PassportDebugConfig.isDebug()) {
                System.out.println((new StringBuilder()).append(tag).append(
                    "userCenter == null || !userCenter.isLogin()").toString());
            }
            showMessage("\u8BF7\u767B\u5F55");
            return;
        } else {
            super.ensureLogin();
            return;
        }
    }

    @Override
    public final void fetchUserInfo(final FragmentActivity activity, final OAuthResult authResult)
    {
        if (PatchProxy.isSupport(new Object[]{activity, authResult}, this, changeQuickRedirect, false, "319e679edf981de567f2e21a423e0774", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, authResult}, this, changeQuickRedirect, false, "319e679edf981de567f2e21a423e0774");
            return;
        }
        // A missing activity or OAuth result drops the request without telling the page.
        if (activity == null || authResult == null) {
            return;
        } else {
            UserInfoLoader.loadUserInfo(new LoginSuccessCallback<Object>() {

                @Override
                public final void onSuccess(Object obj)
                {
                    // A null result sends nothing back, neither a result nor an error.
                    if (obj == null) {
                        return;
                    } else {
                        WechatUpdateAvatarHandler.this.callbackResult("userInfo", obj.toString());
                        return;
                    }
                }

            }, new ErrorMapper(null) {
                @Override
                public final Throwable mapError(Throwable throwable)
                {
                    // Prefers the throwable's message and falls back to toString when the message
                    // is empty, so an exception without a message reports its class name. A null
                    // throwable reports nothing.
                    if (throwable != null)
                        if (TextUtils.isEmpty(throwable.getMessage()))
                            WechatUpdateAvatarHandler.this.showMessage(throwable.toString());
                        else
                            WechatUpdateAvatarHandler.this.showMessage(throwable.getMessage());
                    return null;
                }
            }, activity, authResult.token, authResult.openid);
        }
    }

    @Override
    public final void showMessage(String message)
    {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "e47ba624dfaa97611a4f2f6135d4eaac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "e47ba624dfaa97611a4f2f6135d4eaac");
            return;
        }
        // The message becomes an error callback with code 0, so login and loading failures reach
        // the page in the same form.
        callbackError(0, message);
    }

    @Override
    public final String getAuthKey()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e7ea8800b3f149925c41765521b05de", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e7ea8800b3f149925c41765521b05de");
        }
        return "YPGK1c7dgTpi2c1BxV6ySiXYq41F5nyRjjVqR1xyYaJ90C3jGPwSfh0oP3g9LzcRWr8PygeOTQHNAe2BBk/dIw==";
    }
}
