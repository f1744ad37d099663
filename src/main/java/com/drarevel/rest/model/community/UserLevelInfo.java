/*
 * Holds a user's level, experience points and level title.
 */
package com.drarevel.rest.model.community;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 用户等级信息
 */
public class UserLevelInfo implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public int level;
  public long exp;
  public String levelTitle;

  public UserLevelInfo(){
    // There are no arguments, so the patch hook gets an empty array. Unless the hook takes the
    // call, level and exp start at 0 and levelTitle starts as an empty string rather than null.
    Object[] os = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = UserLevelInfo.changeQuickRedirect;
    if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15286717)) {
      PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15286717);
      return;
    }
    level = 0;
    exp = 0;
    levelTitle = "";
  }
}
