package com.sankuai.movie.community;

import android.graphics.Bitmap;

import rx.functions.Action0;

/**
 * Holds the bitmap fixed at construction and calls dispatchHideProgressAndRecycle with it whenever this action runs.
 */
public final class UserBitmapApplyAction implements Action0 {
    public final UserBigPictureActivity activity;
    public final Bitmap bitmap;

    public UserBitmapApplyAction(UserBigPictureActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override // rx.functions.Action0
    public final void call() {
        UserBigPictureActivity.dispatchHideProgressAndRecycle(this.activity, this.bitmap);
    }
}
