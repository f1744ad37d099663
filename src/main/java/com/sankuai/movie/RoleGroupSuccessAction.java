package com.sankuai.movie;

import com.meituan.movie.model.datarequest.movie.MovieRoleListService;

import rx.functions.Action1;

public final class RoleGroupSuccessAction
  implements Action1
{
  public final MovieRoleFragment fragment;

  public RoleGroupSuccessAction(MovieRoleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object result) {
    MovieRoleFragment.onRoleGroupLoaded(this.fragment, (MovieRoleListService.MovieRoleGroup)result);
  }
}
