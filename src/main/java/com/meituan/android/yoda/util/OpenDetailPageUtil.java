package com.meituan.android.yoda.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.lang.ref.WeakReference;

/**
 * After a permission is refused: a dialog (title, message, a positive and a negative button) that
 * offers the app's details page in the system settings, where the permission can be turned on.
 * The positive button opens that page; the caller's {@link DetailDialogCallback}, if any, hears
 * which button was chosen.
 */
public class OpenDetailPageUtil {

    public interface DetailDialogCallback {
        void negativecallback();

        void positivecallback();
    }

    public static void openApplicationDetailActivity(Activity activity, String title, String message, String positive, String negative) {
        openApplicationDetailActivity(new WeakReference<>(activity), title, message, positive, negative, null);
    }

    public static void openApplicationDetailActivity(WeakReference<Activity> activityRef, String title, String message, String positive, String negative, WeakReference<DetailDialogCallback> callbackRef) {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    DetailDialogCallback callback = callbackRef == null ? null : callbackRef.get();
                    if (callback != null) {
                        callback.positivecallback();
                    }
                })
                .setNegativeButton(negative, (dialog, which) -> {
                    DetailDialogCallback callback = callbackRef == null ? null : callbackRef.get();
                    if (callback != null) {
                        callback.negativecallback();
                    }
                })
                .show();
    }
}
