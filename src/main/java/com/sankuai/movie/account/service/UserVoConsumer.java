/*
 * RxJava callback holding one AccountService. Its call casts the emitted Object to UserVO, so a
 * value of any other type throws ClassCastException before reaching the service.
 */
package com.sankuai.movie.account.service;

import com.drarevel.rest.model.community.UserVO;

import rx.functions.Action1;

/**
 * Forwards each emitted UserVO to AccountService.updateFromUserVO for the held service.
 */
public final class UserVoConsumer
  implements Action1
{
  public final AccountService accountService;

  public UserVoConsumer(AccountService paramAccountService)
  {
    this.accountService = paramAccountService;
  }

  @Override
  public final void call(Object paramObject)
  {
    this.accountService.updateFromUserVO((UserVO)paramObject);
  }
}
