/*
 * Delayed task posted by RecommendDealView.selectTab; when the scroll-settle delay expires it
 * clears the pending tab.
 */
package com.meituan.android.movie.tradebase.deal;

public final class PendingTabTask implements Runnable {

    public final RecommendDealView host;

    public PendingTabTask(RecommendDealView host) {
        this.host = host;
    }

    @Override
    public void run() {
        RecommendDealView.onPendingTimeout(host);
    }
}
