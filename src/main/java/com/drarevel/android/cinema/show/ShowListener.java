package com.drarevel.android.cinema.show;

import com.meituan.android.movie.tradebase.common.MovieBaseView;

/**
 * The page that shows a cinema's shows.
 */
public interface ShowListener extends MovieBaseView {
}
