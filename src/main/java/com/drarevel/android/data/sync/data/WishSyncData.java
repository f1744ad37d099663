/*
 * Carries a movie id and a wish flag as SyncData keyed by the movie id; the UserRelated annotation
 * makes SyncCache scope each entry to the logged-in user.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public final class WishSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isWish;
    public long movieId;

    public WishSyncData(long movieId, boolean isWish) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Byte(isWish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12673756)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Byte(isWish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12673756);
            return;
        }
        this.movieId = movieId;
        this.isWish = isWish;
    }

    /**
     * 主键
     */
    @Override
    public final String getPrimaryKey() {
        // Movie 1203 gives "1203", stored per user; it shares the string with ViewedSyncData but
        // not the class map, so the two never overwrite each other.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 350815) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 350815) : "" + movieId;
    }
}
