package com.sankuai.movie.mine.mine;

import com.drarevel.rest.model.user.HandleResult;

import rx.functions.Action1;

/**
 * Result of an unfollow request: hands the row index and user id back to the fragment.
 */
public final class UnfollowAction implements Action1<HandleResult> {
    public final FansFollowFragment fragment;
    public final int position;
    public final long userId;

    public UnfollowAction(FansFollowFragment fragment, int position, long userId) {
        this.fragment = fragment;
        this.position = position;
        this.userId = userId;
    }

    @Override
    public final void call(HandleResult handleResult) {
        FansFollowFragment.dispatchUnfollowSuccess(this.fragment, this.position, this.userId, handleResult);
    }
}
