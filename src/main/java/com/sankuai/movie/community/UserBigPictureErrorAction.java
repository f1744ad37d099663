package com.sankuai.movie.community;

import rx.functions.Action1;

/**
 * An error handler that casts the emission to Throwable and passes it to dispatchUploadError.
 */
public final class UserBigPictureErrorAction implements Action1 {
    public final UserBigPictureActivity activity;

    public UserBigPictureErrorAction(UserBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Action1
    public final void call(Object error) {
        UserBigPictureActivity.dispatchUploadError(this.activity, (Throwable) error);
    }
}
