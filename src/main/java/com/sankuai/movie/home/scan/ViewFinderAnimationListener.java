/*
 * Animator update listener that, on every animation update, hands the ValueAnimator to
 * applyAnimatedValue on the held HomeScanViewFinderView. Reading the current animated value is
 * left to that view.
 */
package com.sankuai.movie.home.scan;

import android.animation.ValueAnimator;

public final class ViewFinderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final HomeScanViewFinderView viewFinder;

    public ViewFinderAnimationListener(HomeScanViewFinderView homeScanViewFinderView) {
        this.viewFinder = homeScanViewFinderView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.viewFinder.applyAnimatedValue(valueAnimator);
    }
}
