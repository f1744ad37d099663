package com.sankuai.movie;

import rx.functions.Action1;

public final class RoleGroupErrorAction
  implements Action1
{
  public final MovieRoleFragment fragment;

  public RoleGroupErrorAction(MovieRoleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object error) {
    MovieRoleFragment.onRoleGroupError(this.fragment, (Throwable)error);
  }
}
