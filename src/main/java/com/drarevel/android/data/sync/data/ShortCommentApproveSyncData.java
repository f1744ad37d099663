/*
 * Carries a movie id, a comment id and an approve flag as SyncData; the UserRelated annotation
 * makes SyncCache scope each entry to the logged-in user, so one user's approvals never answer
 * another's lookups.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public final class ShortCommentApproveSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long commentId;
    public boolean isApprove;
    public long movieId;

    public ShortCommentApproveSyncData(long movieId, long commentId, boolean isApprove) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(commentId), new Byte(isApprove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8562002)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(commentId), new Byte(isApprove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8562002);
            return;
        }
        this.movieId = movieId;
        this.commentId = commentId;
        this.isApprove = isApprove;
    }

    @Override
    public final String getPrimaryKey() {
        // Movie 5 and comment 900 give "5-900"; ShortCommentSyncData builds the same string, but
        // the two classes live in separate cache maps and subjects, so they do not collide.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1595532) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1595532) : "" + movieId + "-" + commentId;
    }
}
