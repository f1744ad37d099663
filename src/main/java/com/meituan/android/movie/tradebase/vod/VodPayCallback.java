package com.meituan.android.movie.tradebase.vod;

/**
 * Told when an on-demand play order has been paid.
 */
public interface VodPayCallback {
    /**
     * Returns true when the page has handled the payment itself; otherwise the pay result page
     * opens.
     */
    boolean onPaySuccess(long movieId);
}
