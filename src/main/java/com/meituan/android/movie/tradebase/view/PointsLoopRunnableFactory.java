package com.meituan.android.movie.tradebase.view;

/**
 * Builds the task that advances a points loop view by one tick each time it runs.
 */
public final class PointsLoopRunnableFactory {

    private PointsLoopRunnableFactory() {
    }

    public static Runnable create(final MoviePointsLoopView view) {
        return new Runnable() {
            @Override
            public void run() {
                MoviePointsLoopView.tick(view);
            }
        };
    }
}
