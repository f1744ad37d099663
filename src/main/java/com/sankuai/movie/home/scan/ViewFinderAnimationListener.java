package com.sankuai.movie.home.scan;

import android.animation.ValueAnimator;

/**
 * Forwards every animator frame to the view finder's static line handler, passing the animator so
 * it can read the current value.
 */
public final class ViewFinderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeScanViewFinderView arg$1;

    public ViewFinderAnimationListener(HomeScanViewFinderView homeScanViewFinderView) {
        this.arg$1 = homeScanViewFinderView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.arg$1.applyAnimatedValue(valueAnimator);
    }
}
