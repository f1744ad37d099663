/*
 * Bundles a user's info, feed and certification entrance so the three travel as one value. The
 * constructor only stores the references it is given.
 */
package com.drarevel.rest.model.user;

import com.drarevel.rest.model.mine.MineCertificationEntrance;
import com.drarevel.rest.model.mine.UserFeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserHeaderWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserInfo userInfo;
    public UserFeed userFeed;

    public MineCertificationEntrance entrance;

    public UserHeaderWrap(UserInfo userInfo, UserFeed userFeed, MineCertificationEntrance entrance) {
        Object[] args = new Object[]{userInfo, userFeed, entrance};
        // When a patch is dispatched, the constructor returns before assigning anything, so all
        // three fields stay null unless the patch sets them.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3233106)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3233106);
            return;
        }
        this.userInfo = userInfo;
        this.userFeed = userFeed;
        this.entrance = entrance;
    }

}
