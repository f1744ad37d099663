package com.belvevex.live.app.sdk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The follow button shows as the anchor box starts to widen. */
class WidthAnimListener extends AnimatorListenerAdapter {

    private final RoomUsersView view;

    WidthAnimListener(RoomUsersView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.followButton.setVisibility(View.VISIBLE);
    }
}
