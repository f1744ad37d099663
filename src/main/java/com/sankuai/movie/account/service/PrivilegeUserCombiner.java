/*
 * Adapts AccountService.buildVipPrivilegeWrap to RxJava's two-argument combine: the first value is
 * cast to UserPrivilegeList and the second to UserVO, so sources must be combined in that order.
 */
package com.sankuai.movie.account.service;

import com.drarevel.rest.model.community.UserPrivilegeList;
import com.drarevel.rest.model.community.UserVO;

import rx.functions.Func2;

public final class PrivilegeUserCombiner
  implements Func2
{
  public static final PrivilegeUserCombiner instance = new PrivilegeUserCombiner();

  @Override
  public final Object call(Object paramObject1, Object paramObject2)
  {
    return AccountService.buildVipPrivilegeWrap((UserPrivilegeList)paramObject1, (UserVO)paramObject2);
  }
}
