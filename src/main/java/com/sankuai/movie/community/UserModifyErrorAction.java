package com.sankuai.movie.community;

import rx.functions.Action1;

/**
 * Casts the emitted error to Throwable and passes it, with the activity, to dispatchReportError.
 */
public final class UserModifyErrorAction implements Action1 {
    public final UserBigPictureActivity activity;

    public UserModifyErrorAction(UserBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Action1
    public final void call(Object error) {
        UserBigPictureActivity.dispatchReportError(this.activity, (Throwable) error);
    }
}
