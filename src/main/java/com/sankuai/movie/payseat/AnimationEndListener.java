package com.sankuai.movie.payseat;

import android.view.animation.Animation;

/**
 * After the manual refresh's blinks of PayWaitFragment: fetches the order as asked by the user and
 * goes back to the waiting animation.
 */
final class AnimationEndListener implements Animation.AnimationListener {
    private final PaySeatResultActivity$PayWaitFragment fragment;

    AnimationEndListener(PaySeatResultActivity$PayWaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ((PaySeatResultActivity) this.fragment.getActivity()).scheduleFetch(1, 0);
        this.fragment.startTicketAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
