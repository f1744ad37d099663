/*
 * Runnable whose run restarts the given MarqueeView's scroll through restartScroll.
 */
package com.meituan.android.movie.tradebase.home.view;

public final class MarqueeTask implements Runnable {
    public final MarqueeView marqueeView;

    public MarqueeTask(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    @Override
    public void run() {
        marqueeView.restartScroll();
    }
}
