/*
 * Pairs a LiveRoomInfoBaseVO with an int status, and the single constructor sets both.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class LiveRoomInfoBaseVOWrapper implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LiveRoomInfoBaseVO liveRoomInfoBaseVO;
    public int status;

    /**
     * If PatchProxy reports a redirect, the call is dispatched and returns before the assignments.
     * The fields then keep their defaults, null and 0.
     */
    public LiveRoomInfoBaseVOWrapper(int status, LiveRoomInfoBaseVO liveRoomInfoBaseVO) {
        if (PatchProxy.isSupport(new Object[]{status, liveRoomInfoBaseVO}, this, changeQuickRedirect, false, "1b65880fcdbdf3de63ac03a60a0d96d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status, liveRoomInfoBaseVO}, this, changeQuickRedirect, false, "1b65880fcdbdf3de63ac03a60a0d96d6");
            return;
        }
        this.status = status;
        this.liveRoomInfoBaseVO = liveRoomInfoBaseVO;
    }
}
