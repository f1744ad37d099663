package com.belvevex.live.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.belvevex.live.common.util.AppContext;
import com.belvevex.live.lib.widget.ui.AlertDialogView;

import java.util.List;

/**
 * The live home's permissions, over the live pages' {@link com.belvevex.live.base.common.permission.PermissionHelper}.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static final class PermissionDialogHelper {

        private PermissionDialogHelper() {
        }

        /** True when the page holds all the permissions of the flags; else they are asked for under the request code. */
        public static boolean requestPermissions(Activity activity, String rationale, int requestCode, int flags) {
            return com.belvevex.live.base.common.permission.PermissionHelper.checkAndRequest(activity, rationale, requestCode, flags);
        }

        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            com.belvevex.live.base.common.permission.PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        /** Whether the user may still be asked for one of the denied permissions. */
        public static boolean shouldShowRationale(Activity activity, List<String> perms) {
            return com.belvevex.live.base.common.permission.PermissionHelper.checkDeniedPermissions(activity, perms);
        }

        public static void showSettingDialog(Activity activity, String message) {
            com.belvevex.live.base.common.permission.PermissionHelper.showSettingDialog(activity, message);
        }

        /** True when the page holds every one of the permissions. */
        public static boolean hasPermissions(Activity activity, List<String> perms) {
            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        public static boolean hasCameraPermission() {
            return ContextCompat.checkSelfPermission(AppContext.get(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }

        public static boolean hasMicPermission() {
            return ContextCompat.checkSelfPermission(AppContext.get(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        }

        /** The message, and a button to the system page where the app may draw over other apps. */
        public static AlertDialogView createFloatPermissionDialog(final Activity activity, String message) {
            return new AlertDialogView(activity, null, message, activity.getString(android.R.string.ok),
                    activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.fromParts("package", activity.getPackageName(), null)));
                        }
                    }, null);
        }
    }
}
