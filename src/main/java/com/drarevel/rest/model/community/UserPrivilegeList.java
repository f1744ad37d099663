/*
 * Groups the user's level info with the privileges in thisLv and the privileges in nextLv.
 */
package com.drarevel.rest.model.community;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户特权列表
 */
public class UserPrivilegeList implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public UserLevelInfo userInfo;
  public ArrayList<UserPrivilege> thisLv;
  public List<UserPrivilege> nextLv;
}
