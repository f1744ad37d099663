package com.meituan.android.movie.tradebase.seat;

import android.graphics.Movie;

import rx.functions.Action1;

/**
 * Stores a loaded Movie at the captured index through setSelectMovie.
 */
public final class MovieGifAction implements Action1<Movie> {
  public final int index;

  public final SeatImageLoader gifHolder;
  public MovieGifAction(SeatImageLoader gifHolder, int index) {
    this.gifHolder = gifHolder;
    this.index = index;
  }
  @Override public void call(Movie arg) {
    gifHolder.setSelectMovie(index, arg);
  }
}
