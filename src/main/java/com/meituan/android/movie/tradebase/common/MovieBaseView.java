package com.meituan.android.movie.tradebase.common;

/**
 * Marks a screen that a TradeBaseDelegate drives; the page-specific views extend it.
 */
public interface MovieBaseView {
}
