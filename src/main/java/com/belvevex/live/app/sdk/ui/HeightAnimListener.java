package com.belvevex.live.app.sdk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The follow button goes once the anchor box has narrowed. */
class HeightAnimListener extends AnimatorListenerAdapter {

    private final RoomUsersView view;

    HeightAnimListener(RoomUsersView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.followButton.setVisibility(View.GONE);
    }
}
