/*
 * Carries a movie id and a viewed flag as SyncData keyed by the movie id; the UserRelated
 * annotation makes SyncCache scope each entry to the logged-in user.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public class ViewedSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isViewed;
    public long movieId;

    public ViewedSyncData(long movieId, boolean isViewed) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Byte(isViewed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15391540)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Byte(isViewed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15391540);
            return;
        }
        this.movieId = movieId;
        this.isViewed = isViewed;
    }

    /**
     * 主键
     */
    @Override
    public String getPrimaryKey() {
        // The empty-string prefix turns the long into a String: movieId 1203 gives "1203", which
        // SyncCache stores as "u:<user id>oid:1203".
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7125774) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7125774) : "" + movieId;
    }
}
