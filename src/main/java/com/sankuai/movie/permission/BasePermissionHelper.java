package com.sankuai.movie.permission;

import android.content.Context;

/**
 * Asks for one group of permissions through PermissionHelper and runs the callback once all of
 * them are granted; a denial runs nothing.
 */
public abstract class BasePermissionHelper {
    private final Callback callback;

    public BasePermissionHelper(Callback callback) {
        this.callback = callback;
    }

    protected abstract String[] getPermissions();

    public void request(Context context) {
        String[] names = getPermissions();
        PermissionInfo[] permissions = new PermissionInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            permissions[i] = PermissionInfoFactory.getPermissionInfo(names[i]);
        }
        PermissionHelper.requestPermissionsWithCallback(context, new GrantResultCallback() {
            @Override
            public void onResult(boolean... grants) {
                if (PermissionHelper.allGranted(grants) && callback != null) {
                    callback.onGranted();
                }
            }
        }, permissions);
    }

    public interface Callback {
        void onGranted();
    }
}
