package com.meituan.android.mtnb.system;

/**
 * Told whether the user let the app read the contacts.
 */
public interface OnGetContactPermissionListener {

    void onGetContactPermission(boolean isPermitted);
}
