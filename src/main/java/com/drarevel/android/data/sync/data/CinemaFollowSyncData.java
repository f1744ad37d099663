/*
 * Carries an id and a follow flag as SyncData keyed by that id; the UserRelated annotation makes
 * SyncCache scope each entry to the logged-in user.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public class CinemaFollowSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long identify;
    public boolean isFollow;

    public CinemaFollowSyncData(long identify, boolean isFollow) {
        if (PatchProxy.isSupport(new Object[]{new Long(identify), new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8508212)) {
            PatchProxy.accessDispatch(new Object[]{new Long(identify), new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8508212);
            return;
        }
        this.identify = identify;
        this.isFollow = isFollow;
    }

    /**
     * 主键
     */
    @Override
    public String getPrimaryKey() {
        // The empty-string prefix turns the long into a String: identify 88 gives "88", which
        // SyncCache stores as "u:<user id>oid:88".
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6375607) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6375607) : "" + identify;
    }
}
