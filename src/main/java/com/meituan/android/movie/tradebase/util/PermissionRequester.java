package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for a set of runtime permissions under one request code, from an activity or a fragment.
 * The host forwards onRequestPermissionsResult here; the pending callback then hears whether all
 * permissions were granted. When they are already granted the callback is answered at once.
 */
public class PermissionRequester {
    private final Activity activity;
    private final Fragment fragment;
    private final int requestCode;
    private final String[] permissions;
    private PermissionCallback pending;

    public PermissionRequester(Activity activity, int requestCode, String... permissions) {
        this.activity = activity;
        this.fragment = null;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    public PermissionRequester(Fragment fragment, int requestCode, String... permissions) {
        this.activity = null;
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    public final void request(PermissionCallback callback) {
        Context context = activity != null ? activity : fragment.getContext();
        if (context == null) {
            return;
        }
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onPermissionResult(true);
            return;
        }
        pending = callback;
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || pending == null) {
            return;
        }
        PermissionCallback callback = pending;
        pending = null;
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        if (!granted) {
            // A refusal shows the callback's reason for needing the permissions.
            String rationale = callback.getPermissionRationale(permissions);
            if (!TextUtils.isEmpty(rationale)) {
                Toast.makeText(callback.context, rationale, Toast.LENGTH_SHORT).show();
            }
        }
        callback.onPermissionResult(granted);
    }

    public abstract static class PermissionCallback {
        public final Context context;

        public PermissionCallback(Context context) {
            this.context = context;
        }

        public abstract void onPermissionResult(boolean granted);

        public abstract String getPermissionRationale(String[] permissions);
    }
}
