/*
 * Marker interface that adds no members to MovieBaseView.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.common.MovieBaseView;

public interface SeatPresenterView extends MovieBaseView {
}
