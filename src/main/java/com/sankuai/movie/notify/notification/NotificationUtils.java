/*
 * Helpers for the notification layer. They build the intent a push opens, check whether the user
 * allows notifications for the app, and open the system settings page where notifications can be
 * turned on. The push helper calls buildOpenIntent with a push id and a unique number, which are
 * added to the target URL as query parameters.
 */
package com.sankuai.movie.notify.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.citylist.CityListActivity;

public final class NotificationUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent buildOpenIntent(Context context, String url, boolean selectCity, String pushId, int uniqueId) {
        Object[] objArr = {context, url, Byte.valueOf(selectCity ? (byte) 1 : (byte) 0), pushId, Integer.valueOf(uniqueId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 4513631)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, redirect, 4513631);
        }
        // While the user has never picked a city, the push opens the city list, and its URL and
        // ids are dropped.
        if (selectCity) {
            return new Intent(context, CityListActivity.class);
        }
        // A null URL is treated as empty so parsing cannot fail; the parameters are then appended
        // to an empty URI.
        if (url == null) {
            url = "";
        }
        Uri parse = Uri.parse(url);
        Uri.Builder buildUpon = parse.buildUpon();
        // Tags the target with three parameters. For example, url "path" with push id "7" and
        // unique id 42 becomes path?lch=push&pushid=7&uniqueId=42 inside a VIEW intent.
        buildUpon.appendQueryParameter("lch", "push").appendQueryParameter("pushid", pushId).appendQueryParameter("uniqueId", String.valueOf(uniqueId));
        return new Intent("android.intent.action.VIEW", buildUpon.build());
    }

    public static boolean areNotificationsEnabled(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, redirect, 1142154) ? ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 1142154)).booleanValue() : NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 12685948)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 12685948);
            return;
        }
        try {
            Intent intent = new Intent();
            // API 26 and up pass the package through the app-package extra, API 21 to 25 use the
            // app_package and app_uid extras, and older versions fall back to the app details
            // screen.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            } else if (Build.VERSION.SDK_INT >= 21) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }
            // NEW_TASK lets this start an activity from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception unused) {
            // Any failure, such as no activity handling the action, ends in a snackbar message
            // instead of a crash.
            SnackbarUtils.show(context, "\u5bf9\u4e0d\u8d77\uff0c\u6253\u5f00\u901a\u77e5\u9875\u9762\u5931\u8d25");
        }
    }
}
