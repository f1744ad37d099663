package com.meituan.android.movie.tradebase.deal.indep;

/**
 * Marks the page that hosts a deal's order confirmation.
 */
public interface DealOrderConfirmationCallback {
}
