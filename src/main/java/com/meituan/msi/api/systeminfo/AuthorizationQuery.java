/*
 * Builds a permission snapshot for the app from the application context and passes the caller's
 * mode string unchanged to every PermissionChecker call.
 */
package com.meituan.msi.api.systeminfo;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.meituan.msi.Msi;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.permission.checker.PermissionChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AuthorizationQuery {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AppAuthorizeResponse queryAuthorization(ApiCallback callback, String mode) {
        Object[] args = {callback, mode};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4883974)) {
            return (AppAuthorizeResponse) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4883974);
        }
        AppAuthorizeResponse authorizeResponse = new AppAuthorizeResponse();
        Context context = Msi.getAppContext();
        // With no application context nothing is queried, and every flag keeps the default value
        // of a new response.
        if (context != null) {
            try {
                authorizeResponse.notificationAuthorized = NotificationManagerCompat.from(context).areNotificationsEnabled();
            } catch (Exception e) {
                authorizeResponse.notificationAuthorized = false;
            }
            // Location counts as authorized when either the one-time or the continuous location
            // permission is granted.
            authorizeResponse.locationAuthorized = PermissionChecker.hasPermission(context, "Locate.once", mode) || PermissionChecker.hasPermission(context, "Locate.continuous", mode);
            authorizeResponse.cameraAuthorized = PermissionChecker.hasPermission(context, "Camera", mode);
            authorizeResponse.microphoneAuthorized = PermissionChecker.hasPermission(context, "Microphone", mode);
            authorizeResponse.phoneCalendarAuthorized = PermissionChecker.hasPermission(context, "Calendar", mode);
        }
        return authorizeResponse;
    }
}
