/*
 * Callback that receives a SlowScrollView together with its new and previous left and top scroll
 * offsets.
 */
package com.meituan.android.movie.tradebase.seat.event;

import com.meituan.android.movie.tradebase.seat.view.SlowScrollView;

public interface ScrollListener {
    void onScrolled(SlowScrollView scrollView, int left, int top, int oldLeft, int oldTop);
}
