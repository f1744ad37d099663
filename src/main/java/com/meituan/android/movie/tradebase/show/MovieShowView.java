/*
 * View contract extending MovieBaseView with one callback, showMovie, that receives a Movie.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.model.Movie;

public interface MovieShowView extends MovieBaseView {

    void showMovie(Movie movie);
}
