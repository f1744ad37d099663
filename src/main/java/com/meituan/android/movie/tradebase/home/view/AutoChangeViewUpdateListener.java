package com.meituan.android.movie.tradebase.home.view;

import android.animation.ValueAnimator;

/**
 * Forwards each animation frame, with its animator, to AutoChangeView.updateTranslation for the held
 * view.
 */
public final class AutoChangeViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AutoChangeView autoChangeView;

    public AutoChangeViewUpdateListener(AutoChangeView autoChangeView) {
        this.autoChangeView = autoChangeView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        autoChangeView.updateTranslation(valueAnimator);
    }
}
