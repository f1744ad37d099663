/*
 * Holds the description text and image address of a ranking board, filled by GetRankListBoardInfo
 * from the content and bgImg fields. Both strings start empty, so an instance that was never
 * filled returns "" from its getters unless a setter stored null.
 */
package com.meituan.movie.model.datarequest.filmmaker.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BoardInfo {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    private String describe = "";
    private String startUri = "";

    public void setStartUri(String startUri) {
        // When a patch redirect handles this setter, the field is left untouched and the method
        // returns early.
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{startUri}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{startUri}, this, changeQuickRedirect, false);
            return;
        }
        this.startUri = startUri;
    }

    public String getStartUri() {
        return startUri;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        // Same early return as setStartUri: a dispatched patch replaces the assignment entirely.
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[]{describe}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{describe}, this, changeQuickRedirect, false);
            return;
        }
        this.describe = describe;
    }
}
