/*
 * Adapts AccountService.buildUserWrap to RxJava's three-argument combine function: call casts its
 * arguments, in order, to UserWithData, UserVO and UserCode, so sources must be combined in that
 * order.
 */
package com.sankuai.movie.account.service;

import com.drarevel.rest.model.community.UserVO;
import com.drarevel.rest.model.community.UserWithData;
import com.drarevel.rest.model.user.UserCode;

import rx.functions.Func3;

public final class AccountInfoCombiner
  implements Func3
{
  public static final AccountInfoCombiner instance = new AccountInfoCombiner();

  @Override
  public final Object call(Object paramObject1, Object paramObject2, Object paramObject3)
  {
    return AccountService.buildUserWrap((UserWithData)paramObject1, (UserVO)paramObject2, (UserCode)paramObject3);
  }
}
