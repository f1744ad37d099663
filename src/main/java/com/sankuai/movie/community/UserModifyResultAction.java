package com.sankuai.movie.community;

import com.meituan.movie.model.datarequest.mine.bean.UserModifyResult;

import rx.functions.Action1;

/**
 * Casts the emitted item to UserModifyResult and hands it, with the captured activity, to
 * dispatchModifyResult.
 */
public final class UserModifyResultAction implements Action1 {
    public final UserBigPictureActivity activity;

    public UserModifyResultAction(UserBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Action1
    public final void call(Object result) {
        UserBigPictureActivity.dispatchModifyResult(this.activity, (UserModifyResult) result);
    }
}
