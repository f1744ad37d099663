/*
 * Adapts HomeFloorsUseCase.onCommingError as the error function for the upcoming-movie stream; the
 * raw Func1 casts each error to Throwable first.
 */
package com.sankuai.movie.main.home;

import rx.functions.Func1;

public final class CommingErrorHandler implements Func1 {
  public static final CommingErrorHandler INSTANCE = new CommingErrorHandler();

  @Override
  public Object call(Object error) {
    return HomeFloorsUseCase.onCommingError((Throwable) error);
  }
}
