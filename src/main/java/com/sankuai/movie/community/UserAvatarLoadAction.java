package com.sankuai.movie.community;

import com.drarevel.rest.model.user.UserAvatar;

import rx.functions.Action1;

/**
 * Casts each emitted item to UserAvatar. Any other type throws ClassCastException before
 * dispatchAvatarUploaded runs.
 */
public final class UserAvatarLoadAction implements Action1 {
    public final UserBigPictureActivity activity;

    public UserAvatarLoadAction(UserBigPictureActivity activity) {
        this.activity = activity;
    }

    @Override // rx.functions.Action1
    public final void call(Object avatar) {
        UserBigPictureActivity.dispatchAvatarUploaded(this.activity, (UserAvatar) avatar);
    }
}
