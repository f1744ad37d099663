/*
 * Permission callback that forwards the grant results, together with the two strings it was built
 * with, to AvatarPicker.onStoragePermissionResult for its picker.
 */
package com.sankuai.common.utils;

import com.sankuai.movie.permission.GrantResultCallback;

public final class CheckedItemsForwarder implements GrantResultCallback {
    public final AvatarPicker picker;
    public final String firstValue;
    public final String secondValue;

    public CheckedItemsForwarder(AvatarPicker picker, String firstValue, String secondValue) {
        this.picker = picker;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onResult(boolean[] grantResults) {
        AvatarPicker.onStoragePermissionResult(this.picker, this.firstValue, this.secondValue, grantResults);
    }
}
