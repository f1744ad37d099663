// Stand-in for the operator one-key login SDK's permission helper (cm.pass.sdk.utils), which no registry serves: runtime permissions are checked from Android 6 on.
package cm.pass.sdk.utils;

import android.os.Build;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean isPermissionCheckNeeded() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
