/*
 * Describes one entry: ids, an approval value and count, a movie type, a date time, text and image
 * links. The constructor sets isPleaseWait to false.
 */
package com.meituan.movie.model.datarequest.movie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DailiSignVo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Named values 0 and 1. Nothing in this class compares a field against them.
     */
    public static final int STATUS_NO_APPROVE = 0;
    public static final int STATUS_APPROVED = 1;

    public long dailyTagId;
    public int userApproved;
    public int totalApprovedNum;
    public int movieType;
    public long movieId;
    public long dateTime;
    public String title;
    public String content;
    public String movieName;
    public String imageUrl;
    public String qrcodeUrl;
    public String schema;
    public boolean isPleaseWait;

    /**
     * When PatchProxy reports a replacement for this constructor, accessDispatch handles the call
     * and returns early. In that case the assignment below does not run.
     */
    public DailiSignVo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ebe5f402e3a56c5dfae57b580aeaef3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ebe5f402e3a56c5dfae57b580aeaef3");
            return;
        }
        // Java already gives booleans a default of false, so the field ends up false on either
        // path.
        this.isPleaseWait = false;
    }
}
