/*
 * Relays each ValueAnimator frame to MovieSeatRegionSelectorView.setViewWidth along with the view
 * fixed at construction, so each listener instance serves exactly one view.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.animation.ValueAnimator;
import android.view.View;

public final class RegionAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public RegionAnimatorUpdateListener(View view) {
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MovieSeatRegionSelectorView.setViewWidth(this.view, valueAnimator);
    }
}
