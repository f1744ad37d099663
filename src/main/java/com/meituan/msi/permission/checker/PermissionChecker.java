package com.meituan.msi.permission.checker;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds the system permission behind an MSI permission name ("Locate.once",
 * "Locate.continuous", "Camera", "Microphone", "Calendar").
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /**
     * The mode names how the caller asks (as the privacy checks take it); the system grant is the
     * same for every mode.
     */
    public static boolean hasPermission(Context context, String msiPermission, String mode) {
        if (context == null || msiPermission == null) {
            return false;
        }
        switch (msiPermission) {
            case "Locate.once":
            case "Locate.continuous":
                return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            case "Camera":
                return granted(context, Manifest.permission.CAMERA);
            case "Microphone":
                return granted(context, Manifest.permission.RECORD_AUDIO);
            case "Calendar":
                return granted(context, Manifest.permission.READ_CALENDAR)
                        && granted(context, Manifest.permission.WRITE_CALENDAR);
            default:
                return false;
        }
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
