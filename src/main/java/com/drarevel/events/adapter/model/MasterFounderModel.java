/*
 * Serializable value that pairs a user id with a follow flag, both set by the constructor. The
 * constructor first offers its arguments to the Robust PatchProxy hook for its method id.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MasterFounderModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MasterFounderModel(long masterUserId, boolean isFollow) {
        // The boolean is packed as Byte 1 or 0 to fit the Object[] passed to the hook.
        Object[] objArr = {Long.valueOf(masterUserId), Byte.valueOf(isFollow ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8942660)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8942660);
            // When a patch is dispatched, the fields stay 0 and false.
            return;
        }
        this.masterUserId = masterUserId;
        this.isFollow = isFollow;
    }

    public long masterUserId;
    public boolean isFollow;
}
