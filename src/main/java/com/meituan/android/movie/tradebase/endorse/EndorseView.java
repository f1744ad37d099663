/*
 * Marker view interface that adds nothing to MovieBaseView; it declares no members.
 */
package com.meituan.android.movie.tradebase.endorse;

import com.meituan.android.movie.tradebase.common.MovieBaseView;

public interface EndorseView extends MovieBaseView {
}
