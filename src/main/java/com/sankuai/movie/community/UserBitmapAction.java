package com.sankuai.movie.community;

import android.graphics.Bitmap;

import rx.functions.Action0;

/**
 * The bitmap is captured at construction, so dispatchRecycleAfterUpload always receives that same bitmap.
 */
public final class UserBitmapAction implements Action0 {
    public final UserBigPictureActivity activity;
    public final Bitmap bitmap;

    public UserBitmapAction(UserBigPictureActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override // rx.functions.Action0
    public final void call() {
        UserBigPictureActivity.dispatchRecycleAfterUpload(this.activity, this.bitmap);
    }
}
