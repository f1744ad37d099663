/*
 * Bundles three views of one user: the UserVO, the UserWithData kept in user, and the UserCode.
 * The constructor assigns them as passed, with nulls allowed, unless PatchProxy takes the call.
 */
package com.sankuai.movie.account;

import com.drarevel.rest.model.community.UserVO;
import com.drarevel.rest.model.community.UserWithData;
import com.drarevel.rest.model.user.UserCode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserWrap {

    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCode userCode;
    public UserWithData user;
    public UserVO userVO;

    /**
     * 构造方法
     */
    public UserWrap(final UserVO userVO, final UserWithData userWithData, final UserCode userCode) {
        Object[] objArr = {userVO, userWithData, userCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the dispatch runs, all three fields are left null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4176407)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4176407);
            return;
        }
        this.userVO = userVO;
        this.user = userWithData;
        this.userCode = userCode;
    }
}
