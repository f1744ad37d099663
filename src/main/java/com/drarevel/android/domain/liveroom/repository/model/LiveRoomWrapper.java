/*
 * Bundles a fetched LiveRoomInfoBean with a RoomInfo, so both travel as one value.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.drarevel.android.presentation.liveroom.roomutil.commondef.RoomInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveRoomWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LiveRoomInfoBean liveRoomInfoBean;
    public RoomInfo roomInfo;

    /**
     * If PatchProxy reports a redirect, the call is dispatched and both fields stay null.
     */
    public LiveRoomWrapper(LiveRoomInfoBean liveRoomInfoBean, RoomInfo roomInfo) {
        if (PatchProxy.isSupport(new Object[]{liveRoomInfoBean, roomInfo}, this, changeQuickRedirect, false, "d5db4cad11e3316e0a2684d5b7618cf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{liveRoomInfoBean, roomInfo}, this, changeQuickRedirect, false, "d5db4cad11e3316e0a2684d5b7618cf5");
            return;
        }
        this.liveRoomInfoBean = liveRoomInfoBean;
        this.roomInfo = roomInfo;
    }
}
