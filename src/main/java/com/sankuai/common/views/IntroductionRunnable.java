/*
 * Runnable that just calls startTipAnimation on the MovieDetailIntroductionView it holds.
 */
package com.sankuai.common.views;

/**
 * 动画runnable
 */
public final class IntroductionRunnable implements Runnable {

    public final MovieDetailIntroductionView view;

    public IntroductionRunnable(MovieDetailIntroductionView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.startTipAnimation();
    }
}
