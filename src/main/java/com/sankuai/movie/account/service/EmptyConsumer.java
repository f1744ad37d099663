/*
 * An RxJava callback that accepts any emitted value and ignores it.
 */
package com.sankuai.movie.account.service;

import rx.functions.Action1;

public final class EmptyConsumer
  implements Action1<Object>
{
  public static final EmptyConsumer instance = new EmptyConsumer();

  @Override
  public final void call(Object paramObject)
  {
  }
}
