/*
 * Groups a live user's id, nickname and avatar, set together by the constructor and kept as public
 * fields that callers can reassign.
 */
package com.drarevel.android.presentation.stream.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveUserBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatar;
    public String nickName;
    public String userId;

    public LiveUserBean(String userId, String nickName, String avatar) {

        // When a Robust patch covers this constructor, its body is skipped and the patch does the
        // setup.
        if (PatchProxy.isSupport(new Object[]{userId, nickName, avatar}, this, changeQuickRedirect, false, "4efff0ade68ea960b59dd0b05620183c", 4611686018427387904L)) {

            PatchProxy.accessDispatch(new Object[]{userId, nickName, avatar}, this, changeQuickRedirect, false, "4efff0ade68ea960b59dd0b05620183c");

            return;
        }

        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
    }
}
