// Stand-in for the maker's web container permission SDK (outside code): answers from the runtime permission the app already holds, without prompting.
package com.sankuai.titans.result;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class TitansPermissionUtil {
    private TitansPermissionUtil() {
    }

    public static void checkAndRequestPermission(Activity activity, String permission, String sceneToken, boolean forceRequest, IRequestPermissionCallback callback) {
        String android = "Storage.write".equals(permission) ? "android.permission.WRITE_EXTERNAL_STORAGE" : permission;
        boolean granted = activity != null && activity.checkSelfPermission(android) == PackageManager.PERMISSION_GRANTED;
        if (callback != null) {
            callback.onResult(granted, granted ? 0 : -1);
        }
    }
}
