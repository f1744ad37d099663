package com.sankuai.movie.permission;

import android.Manifest;

/**
 * Asks for the storage (from API 29 it needs no asking and is granted at once).
 */
public class StoragePermissionHelper extends BasePermissionHelper {

    public StoragePermissionHelper(Callback callback) {
        super(callback);
    }

    @Override
    protected String[] getPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
