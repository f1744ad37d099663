package com.sankuai.movie.account.service;

import com.sankuai.movie.account.UserVipPrivilegeWrap;

import rx.functions.Action1;

/**
 * Hands each emitted VIP wrap to AccountService.updateVipPrivilege for the held service.
 */
public final class VipPrivilegeConsumer
  implements Action1
{
  public final AccountService accountService;

  public VipPrivilegeConsumer(AccountService paramAccountService)
  {
    this.accountService = paramAccountService;
  }

  @Override
  public final void call(Object paramObject)
  {
    this.accountService.updateVipPrivilege((UserVipPrivilegeWrap)paramObject);
  }
}
