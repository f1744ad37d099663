/*
 * RxJava callback that casts each emitted value to UserWrap and passes it to updateUserInfo on the
 * AccountService given at construction.
 */
package com.sankuai.movie.account.service;

import com.sankuai.movie.account.UserWrap;

import rx.functions.Action1;

public final class UserWrapConsumer
  implements Action1
{
  public final AccountService accountService;

  public UserWrapConsumer(AccountService paramAccountService)
  {
    this.accountService = paramAccountService;
  }

  @Override
  public final void call(Object paramObject)
  {
    this.accountService.updateUserInfo((UserWrap)paramObject);
  }
}
