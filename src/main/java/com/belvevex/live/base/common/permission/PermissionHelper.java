package com.belvevex.live.base.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belvevex.live.app.sdk.ui.dialog.DialogHelper;
import com.belvevex.live.permissions.callback.PermissionCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * The live pages' runtime permissions, asked for by flags ({@link #STORAGE}, {@link #CAMERA},
 * {@link #AUDIO}, or several added), by a page or by one of its fragments: the page that asked is told the answer through its {@link PermissionCallbacks},
 * all granted or the ones denied; a permission denied for good leads to the app's settings.
 */
public final class PermissionHelper {

    public static final int STORAGE = 2;
    public static final int CAMERA = 8;
    public static final int AUDIO = 16;

    private static PermissionCallbacks pending;

    private PermissionHelper() {
    }

    static List<String> permissions(int flags) {
        List<String> perms = new ArrayList<>();
        if ((flags & CAMERA) != 0) {
            perms.add(Manifest.permission.CAMERA);
        }
        if ((flags & AUDIO) != 0) {
            perms.add(Manifest.permission.RECORD_AUDIO);
        }
        if ((flags & STORAGE) != 0) {
            perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return perms;
    }

    /**
     * True when the page holds every permission of the flags. Else the missing ones are asked for
     * (after the rationale, when the system says one is due) and the page, a
     * {@link PermissionCallbacks}, hears the answer under the request code.
     */
    public static boolean checkAndRequest(final Activity activity, String rationale, final int requestCode, int flags) {
        List<String> missing = new ArrayList<>();
        for (String perm : permissions(flags)) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        final String[] asked = missing.toArray(new String[0]);
        if (checkDeniedPermissions(activity, missing)) {
            DialogHelper.showDialog(activity, rationale, activity.getString(android.R.string.ok), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pending = (PermissionCallbacks) activity;
                            ActivityCompat.requestPermissions(activity, asked, requestCode);
                        }
                    });
        } else {
            pending = (PermissionCallbacks) activity;
            ActivityCompat.requestPermissions(activity, asked, requestCode);
        }
        return false;
    }

    /** As {@link #checkAndRequest(Activity, String, int, int)}, asked by a fragment, a {@link PermissionCallbacks}. */
    public static boolean checkAndRequest(final Fragment fragment, String rationale, final int requestCode, int flags) {
        List<String> missing = new ArrayList<>();
        for (String perm : permissions(flags)) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        final String[] asked = missing.toArray(new String[0]);
        if (checkDeniedPermissions(fragment, missing)) {
            DialogHelper.showDialog(fragment.requireActivity(), rationale, fragment.getString(android.R.string.ok), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pending = (PermissionCallbacks) fragment;
                            fragment.requestPermissions(asked, requestCode);
                        }
                    });
        } else {
            pending = (PermissionCallbacks) fragment;
            fragment.requestPermissions(asked, requestCode);
        }
        return false;
    }

    /** Before Android 6 the permissions were granted at install. */
    public static boolean isGranted() {
        return true;
    }

    /** The system's answer, handed to the page that asked: granted when all were, else the denied ones. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallbacks callbacks = pending;
        pending = null;
        if (callbacks == null || permissions.length == 0) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (denied.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        } else {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }

    /** Whether the user may still be asked for one of the denied permissions (not denied for good). */
    public static boolean checkDeniedPermissions(Activity activity, List<String> perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkDeniedPermissions(Fragment fragment, List<String> perms) {
        for (String perm : perms) {
            if (fragment.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /** The message, and a button to the app's settings page, where the permission can be allowed. */
    public static void showSettingDialog(final Activity activity, String message) {
        DialogHelper.showDialog(activity, message, activity.getString(android.R.string.ok),
                activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openSettings(activity);
                    }
                });
    }

    /** The system's page of this app's details, where its permissions are set. */
    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
