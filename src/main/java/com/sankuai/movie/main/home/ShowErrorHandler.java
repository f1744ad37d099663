package com.sankuai.movie.main.home;

import rx.functions.Func1;

/**
 * Error resume function for the hot floor; records an "onshow" failure.
 */
public final class ShowErrorHandler implements Func1 {
  public static final ShowErrorHandler INSTANCE = new ShowErrorHandler();

  @Override
  public Object call(Object error) {
    return HomeFloorsUseCase.onShowError((Throwable) error);
  }
}
