package com.belvevex.live.app.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the recommended anchors have moved in, their names show and the buttons take taps (message 101). */
class PlayEnterListener extends AnimatorListenerAdapter {
    private final RecommendActivity activity;

    PlayEnterListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mHandler.sendEmptyMessage(101);
    }
}
