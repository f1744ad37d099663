package com.meituan.android.movie.tradebase.common;

/**
 * Marks an activity that is a page of the trade flow; it declares no methods.
 */
public interface MovieTradePage {
}
