package com.belvevex.live.app.sdk.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/** Sizes the room header's anchor box to the animated width, as the follow button comes or goes. */
class FollowWidthUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final RoomUsersView view;

    FollowWidthUpdater(RoomUsersView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = view.usersNumContainer.getLayoutParams();
        params.width = (Integer) animation.getAnimatedValue();
        view.usersNumContainer.setLayoutParams(params);
    }
}
