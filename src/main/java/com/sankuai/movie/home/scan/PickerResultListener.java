/*
 * Image-picker result callback that hands the Uri, success flag and any error unchanged to
 * onImagePicked on the held HomeScanQrActivity. It makes no checks itself, so failed picks reach
 * the activity too.
 */
package com.sankuai.movie.home.scan;

import android.net.Uri;

import com.drarevel.picker.ImagePicker;

public final class PickerResultListener implements ImagePicker.ResultCallback {
    public final HomeScanQrActivity activity;

    public PickerResultListener(HomeScanQrActivity homeScanQrActivity) {
        this.activity = homeScanQrActivity;
    }

    @Override // com.drarevel.picker.ImagePicker.ResultCallback
    public void onResult(Uri uri, boolean success, Throwable err) {
        this.activity.onImagePicked(uri, success, err);
    }
}
