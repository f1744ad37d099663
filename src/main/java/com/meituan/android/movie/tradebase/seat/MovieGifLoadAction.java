package com.meituan.android.movie.tradebase.seat;

import android.graphics.Movie;

import rx.functions.Action1;

/**
 * Stores a loaded Movie at the captured index through setCoupleMovie.
 */
public final class MovieGifLoadAction implements Action1<Movie> {
  public final int index;

  public final SeatImageLoader gifHolder;
  public MovieGifLoadAction(SeatImageLoader gifHolder, int index) {
    this.gifHolder = gifHolder;
    this.index = index;
  }
  @Override public void call(Movie arg) {
    gifHolder.setCoupleMovie(index, arg);
  }
}
