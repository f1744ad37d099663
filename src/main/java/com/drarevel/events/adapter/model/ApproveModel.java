/*
 * Event payload carrying a video id, an approve flag and an int num, all assigned by one
 * constructor into public fields.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ApproveModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isApprove;
    public int num;
    public long videoId;

    public ApproveModel(long videoId, boolean isApprove, int num) {
        // For the patch argument array the boolean is boxed as Byte 1 for true and 0 for false,
        // and videoId is boxed as Long. The assignments run only when no patch handles the call.
        if (PatchProxy.isSupport(new Object[]{new Long(videoId), Byte.valueOf(isApprove ? (byte) 1 : (byte) 0), num}, this, changeQuickRedirect, 10413398)) {
            PatchProxy.accessDispatch(new Object[]{new Long(videoId), Byte.valueOf(isApprove ? (byte) 1 : (byte) 0), num}, this, changeQuickRedirect, 10413398);
        } else {
            this.videoId = videoId;
            this.isApprove = isApprove;
            this.num = num;
        }
    }
}
