package com.sankuai.movie.community;

import rx.functions.Action0;

/**
 * An Action0 that calls dispatchShowProgress for the activity captured at construction.
 */
public final class UserBigPictureCallAction implements Action0 {
    public final UserBigPictureActivity activity;

    public UserBigPictureCallAction(UserBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Action0
    public final void call() {
        UserBigPictureActivity.dispatchShowProgress(this.activity);
    }
}
