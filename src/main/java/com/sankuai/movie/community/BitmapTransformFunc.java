package com.sankuai.movie.community;

import android.graphics.Bitmap;

import rx.functions.Func1;

/**
 * Maps each emitted Bitmap through dispatchRequestUpload; the returned value becomes the next
 * emission.
 */
public final class BitmapTransformFunc implements Func1 {
    public final UserBigPictureActivity activity;

    public BitmapTransformFunc(UserBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Func1
    public final Object call(Object bitmap) {
        return UserBigPictureActivity.dispatchRequestUpload(this.activity, (Bitmap) bitmap);
    }
}
