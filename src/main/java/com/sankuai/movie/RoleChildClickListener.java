package com.sankuai.movie;

import android.view.View;
import android.widget.ExpandableListView;

public final class RoleChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  public final MovieRoleFragment fragment;

  public RoleChildClickListener(MovieRoleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
    return MovieRoleFragment.handleChildClick(this.fragment, parent, view, groupPosition, childPosition, id);
  }
}
