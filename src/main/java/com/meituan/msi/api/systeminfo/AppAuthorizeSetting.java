/*
 * Exposes two system-settings APIs. getAppAuthorizeSetting collects the app's permission states
 * through AuthorizationQuery in the "__checkOnly" mode and attaches an extra _mt block.
 * openAppAuthorizeSetting launches the Android settings screen for this app and then reports
 * success with an empty string. Each method first hands control to PatchProxy when it reports a
 * patch for that method.
 */
package com.meituan.msi.api.systeminfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.authorize.AuthorizeApi;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppAuthorizeSetting implements IMsiApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiApiMethod(name = "getAppAuthorizeSetting", response = AppAuthorizeResponse.class)
    public AppAuthorizeResponse getAppAuthorizeSetting(ApiCallback callback) {
        Object[] args = {callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10046552)) {
            return (AppAuthorizeResponse) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10046552);
        }
        AppAuthorizeResponse authorizeResponse = AuthorizationQuery.queryAuthorization(callback,"__checkOnly");
        authorizeResponse._mt = buildMtPermission(callback);
        return authorizeResponse;
    }

    private AppAuthorizeResponse.MTPermission buildMtPermission(ApiCallback callback) {
        Object[] args = {callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8372508)) {
            return (AppAuthorizeResponse.MTPermission) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8372508);
        }
        // With no activity, the response carries no _mt block at all, so callers must treat it as
        // optional; otherwise only the alert-window flag is filled, read through the application
        // context.
        if (callback.getActivity() == null) {
            return null;
        }
        AppAuthorizeResponse.MTPermission mtPermission = new AppAuthorizeResponse.MTPermission();
        mtPermission.alertWindowAuthorized = AuthorizeApi.isAlertWindowAuthorized(Msi.getAppContext());
        return mtPermission;
    }

    @MsiApiMethod(name = "openAppAuthorizeSetting", request = AuthorizeSettingParam.class)
    public void openAppAuthorizeSetting(AuthorizeSettingParam param, ApiCallback callback) {
        Object[] args = {param, callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6965512)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6965512);
            return;
        }
        Context context = Msi.getAppContext();
        Intent intent;
        // _mt may be absent. Only an explicit "notification" type opens the notification settings,
        // and every other case, including a missing _mt, opens the app details page addressed by a
        // package: URI.
        if (param._mt != null && TextUtils.equals("notification", param._mt.type)) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from the application
        // context, which is not an activity, so the flag is added only on that path.
        if (callback.getActivity() != null) {
            callback.getActivity().startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Success is reported right after the launch request, so it says nothing about whether the
        // user changed any setting.
        callback.onSuccess("");
    }
}
