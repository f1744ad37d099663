/*
 * Runnable that, each time it runs, calls the static MoviePointsLoopView.advanceLoop on the view
 * captured at construction.
 */
package com.sankuai.movie.orderlist;

public final class LoopViewTask implements Runnable {
    public final MoviePointsLoopView loopView;

    public LoopViewTask(MoviePointsLoopView moviePointsLoopView) {
        this.loopView = moviePointsLoopView;
    }

    @Override
    public final void run() {
        MoviePointsLoopView.advanceLoop(this.loopView);
    }
}
