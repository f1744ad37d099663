/*
 * Supplies only the camera permission to BasePermissionHelper, whose request runs the callback
 * once it is granted.
 */
package com.sankuai.movie.permission;

import android.Manifest;

/**
 * Asks for the camera.
 */
public class CameraPermissionHelper extends BasePermissionHelper {

    public CameraPermissionHelper(Callback callback) {
        super(callback);
    }

    @Override
    protected String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }
}
