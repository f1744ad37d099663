package com.sankuai.movie.community;

import rx.functions.Action0;

/**
 * An Action0 that calls dispatchShowUploadingHint for the activity captured at construction.
 */
public final class UserBigPictureRefreshAction implements Action0 {
    public final UserBigPictureActivity activity;

    public UserBigPictureRefreshAction(UserBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Action0
    public final void call() {
        UserBigPictureActivity.dispatchShowUploadingHint(this.activity);
    }
}
