package com.meituan.android.movie.tradebase.common;

/**
 * Marks a page that hosts a pay result view.
 */
public interface PayResultCallback extends MovieBaseView {
}
