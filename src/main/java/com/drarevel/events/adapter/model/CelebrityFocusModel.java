/*
 * Event payload pairing a celebrity user id with a follow flag; one class covers both following
 * and unfollowing.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class CelebrityFocusModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long celebrityUserId;
    public boolean isFollow;

    public CelebrityFocusModel(long celebrityUserId, boolean isFollow) {
        // isFollow reaches a patch as Byte 1 or 0. When a patch handles the call, it returns early
        // before either field is assigned.
        if (PatchProxy.isSupport(new Object[]{new Long(celebrityUserId), Byte.valueOf(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4440376)) {
            PatchProxy.accessDispatch(new Object[]{new Long(celebrityUserId), Byte.valueOf(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4440376);
            return;
        }
        this.celebrityUserId = celebrityUserId;
        this.isFollow = isFollow;
    }
}
