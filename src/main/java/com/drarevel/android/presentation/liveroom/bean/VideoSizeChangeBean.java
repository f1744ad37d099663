/*
 * Value holder for one video size change, carrying a mode plus width and height;
 * MLVBLiveRoom.getVideoSizeChange emits these as its stream items.
 */
package com.drarevel.android.presentation.liveroom.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoSizeChangeBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int mode;
    public int width;
    public int height;

    /**
     * Stores the three values as given, with no range check, unless a PatchProxy redirect takes
     * the call; the early return then leaves all three fields at zero.
     */
    public VideoSizeChangeBean(int mode, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{mode, width, height}, this, changeQuickRedirect, false, "cc4efc5adca9ce9f527df998c5eac9ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mode, width, height}, this, changeQuickRedirect, false, "cc4efc5adca9ce9f527df998c5eac9ad");
            return;
        }
        this.mode = mode;
        this.width = width;
        this.height = height;
    }
}
