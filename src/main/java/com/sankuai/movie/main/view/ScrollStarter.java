package com.sankuai.movie.main.view;

/**
 * Delayed start of a MarqueeView's scroll loop, posted by scheduleScroll.
 */
public final class ScrollStarter implements Runnable {
    public final MarqueeView marqueeView;

    public ScrollStarter(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    @Override
    public void run() {
        this.marqueeView.resumeScroll();
    }
}
