/*
 * Holds a user's UserVO together with its UserPrivilegeList. The constructor stores both
 * references exactly as passed, with no null checks, unless PatchProxy claims the call first.
 */
package com.sankuai.movie.account;

import com.drarevel.rest.model.community.UserPrivilegeList;
import com.drarevel.rest.model.community.UserVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserVipPrivilegeWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserPrivilegeList userPrivilegeList;
    public UserVO userVO;

    /**
     * 构造方法
     */
    public UserVipPrivilegeWrap(final UserVO userVO, final UserPrivilegeList userPrivilegeList) {
        Object[] objArr = {userVO, userPrivilegeList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When this dispatch runs, both fields stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4405614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4405614);
            return;
        }
        this.userVO = userVO;
        this.userPrivilegeList = userPrivilegeList;
    }
}
