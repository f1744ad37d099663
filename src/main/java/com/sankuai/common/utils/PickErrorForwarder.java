/*
 * Image picker callback that forwards the uri, success flag and error to
 * AvatarPicker.onAlbumResult for its picker.
 */
package com.sankuai.common.utils;

import android.net.Uri;

import com.drarevel.picker.ImagePicker;

public final class PickErrorForwarder implements ImagePicker.ResultCallback {
    public final AvatarPicker picker;

    public PickErrorForwarder(AvatarPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onResult(Uri uri, boolean success, Throwable error) {
        AvatarPicker.onAlbumResult(this.picker, uri, success, error);
    }
}
