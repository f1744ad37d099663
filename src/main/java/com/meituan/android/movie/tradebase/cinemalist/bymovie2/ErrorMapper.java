/*
 * Shared, stateless Func1 that turns a Throwable into whatever emptyCinemaOnError returns, so a
 * failure moves on as an ordinary value.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Func1;

public final class ErrorMapper implements Func1 {
  public static final ErrorMapper INSTANCE = new ErrorMapper();
  
  @Override
  public final Object call(Object paramObject) {
    return MovieCinemaListPresenter.emptyCinemaOnError((Throwable)paramObject);
  }
}
