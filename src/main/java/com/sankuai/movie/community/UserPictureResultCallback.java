package com.sankuai.movie.community;

import android.net.Uri;

import com.drarevel.picker.ImagePicker;

/**
 * Forwards the picker's uri, flag and error unchanged to dispatchCropResult, together with the activity
 * captured at construction.
 */
public final class UserPictureResultCallback implements ImagePicker.ResultCallback {
    public final UserBigPictureActivity activity;

    public UserPictureResultCallback(UserBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override // com.drarevel.picker.ImagePicker.ResultCallback
    public final void onResult(Uri uri, boolean resultFlag, Throwable error) {
        UserBigPictureActivity.dispatchCropResult(this.activity, uri, resultFlag, error);
    }
}
