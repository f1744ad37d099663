package com.sankuai.movie.home.scan;

/**
 * Starts the view finder's scan animation when run.
 */
public final class ViewFinderRunnable implements Runnable {
    public final HomeScanViewFinderView arg$1;

    public ViewFinderRunnable(HomeScanViewFinderView homeScanViewFinderView) {
        this.arg$1 = homeScanViewFinderView;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.arg$1.startScanAnimation();
    }
}
