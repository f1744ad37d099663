/*
 * Carries a movie id, a comment id and an add flag as SyncData; the UserRelated annotation makes
 * SyncCache scope each entry to the logged-in user.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public final class ShortCommentSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long commentId;
    public boolean isAdd;
    public long movieId;

    public ShortCommentSyncData(long movieId, long commentId, boolean isAdd) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(commentId), new Byte(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14139237)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(commentId), new Byte(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14139237);
            return;
        }
        this.movieId = movieId;
        this.commentId = commentId;
        this.isAdd = isAdd;
    }

    @Override
    public final String getPrimaryKey() {
        // Movie 5 and comment 900 give "5-900", stored as "u:<user id>oid:5-900"; the same string
        // from ShortCommentApproveSyncData sits in a different per-class map.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15633135) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15633135) : "" + movieId + "-" + commentId;
    }
}
