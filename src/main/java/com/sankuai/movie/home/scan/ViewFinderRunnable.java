/*
 * Runnable that calls startScanAnimation on the HomeScanViewFinderView given at construction
 * whenever it runs, so the start can be queued on a handler or view.
 */
package com.sankuai.movie.home.scan;

public final class ViewFinderRunnable implements Runnable {
    public final HomeScanViewFinderView viewFinder;

    public ViewFinderRunnable(HomeScanViewFinderView homeScanViewFinderView) {
        this.viewFinder = homeScanViewFinderView;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.viewFinder.startScanAnimation();
    }
}
