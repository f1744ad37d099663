/*
 * Finishes a QQ OAuth login that a web page requested through the JS bridge. Once the base handler
 * has processed an OAuthResult, onOAuthResult encodes it into an OAuth login API call bound to the
 * given activity. On success, onLoginSuccess stores the returned user in UserCenter and reports
 * success to the "oauth_login_binded" monitor. Errors with any code other than 101144 are reported
 * to that same monitor as failures. getSignature and exec do nothing beyond the patch check, apart
 * from returning a fixed signature string.
 */
package com.meituan.passport.jsbridge;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.ActionFactory;
import com.meituan.passport.UserCenter;
import com.meituan.passport.converter.ResponseListener;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.skyeyemonitor.SkyeyeMonitorManager;
import com.meituan.passport.exception.skyeyemonitor.module.BindedErrorHandler;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.RequestType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class QQLoginJSHandler extends BaseOAuthJSHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.passport.jsbridge.BaseOAuthJSHandler
    public final String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A registered patch supplies the signature value; otherwise the fixed string is returned
        // unchanged.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffced8310c1f68cc71c009d271c1bb63", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffced8310c1f68cc71c009d271c1bb63") : "fYv2KiJ4fB94TWbMpr7W3Nhb0kOmlZWVWG+GFC2FJI1FASaHslAl3kv9R/1ba7AaAD9Z01OSaY65OBnr8SjQ8g==";
    }

    @Override // com.meituan.passport.jsbridge.BaseOAuthJSHandler
    public final void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eaa263383d9456d2a943d4069d81767d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eaa263383d9456d2a943d4069d81767d");
            return;
        }
        super.exec();
    }

    @Override // com.meituan.passport.jsbridge.BaseOAuthJSHandler
    public final void onOAuthResult(FragmentActivity fragmentActivity, OAuthResult oAuthResult) {
        Object[] objArr = {fragmentActivity, oAuthResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b10b3ace7a475d5e82f02eeface11f54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b10b3ace7a475d5e82f02eeface11f54");
            return;
        }
        // The base handling of the result runs first, before the login call is built from the same
        // result.
        super.onOAuthResult(fragmentActivity, oAuthResult);
        // The call's type parameters show that it takes an OAuthRequest wrapping an OAuthResult
        // and yields a User.
        ApiCall<OAuthRequest<OAuthResult>, User> request = ActionFactory.getInstance().create(RequestType.TYPE_OAUTH_LOGIN);
        request.setActivity(fragmentActivity);
        // A successful call delivers its User to onLoginSuccess below.
        request.setSuccessCallback(this::onLoginSuccess);
        request.setErrorListener(new ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.passport.converter.ResponseListener
            public final boolean onSendError(ApiException apiException, boolean flag) {
                // The boolean is packed as a byte, 1 for true and 0 for false, so that it fits the
                // Object[] passed to the patch dispatcher.
                Object[] objArr = {apiException, Byte.valueOf(flag ? (byte) 1 : 0)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                boolean ignored = false;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2cffd724d2b1935ce858135f571508c2", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2cffd724d2b1935ce858135f571508c2")).booleanValue();
                }
                // Code 101144 is kept out of monitoring, and every other code is reported as a
                // binded-login error. For example, an error with code 101144 skips onError, while
                // any other code reaches it.
                if (apiException.code == 101144) {
                    ignored = true;
                }
                if (!ignored) {
                    ((BindedErrorHandler) SkyeyeMonitorManager.getInstance().getModule("oauth_login_binded")).onError(apiException);
                }
                // Returns true for every error code, whether or not the error was reported.
                return true;
            }
        });
        // The OAuthResult is encoded by ParamEncoder and wrapped as the call's parameters. execute
        // runs last, after the activity, callbacks and params are all in place.
        request.setParams(new OAuthRequest<>(ParamEncoder.encode(oAuthResult)));
        request.execute();
    }

    public final void onLoginSuccess(User user) {
        Object[] objArr = {user};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b82b9200a4153573d76cd2c7beea358", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b82b9200a4153573d76cd2c7beea358");
        } else if (user != null && getJsHost() != null && getJsHost().getActivity() != null) {
            UserCenter userCenter = UserCenter.getInstance((Context) getJsHost().getActivity());
            if (user != null) {
                // Saves the logged-in user in the shared UserCenter instance, then logs the user
                // id and reports success to the same monitor that records failures.
                userCenter.setUser(user, 300);
                log("succeed, userid: ", Long.valueOf(user.id));
                ((BindedErrorHandler) SkyeyeMonitorManager.getInstance().getModule("oauth_login_binded")).onSuccess((Map) null);
            }
        }
    }
}
