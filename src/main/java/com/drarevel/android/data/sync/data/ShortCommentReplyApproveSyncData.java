/*
 * Sync entry for the approve state of one reply under a short comment on a movie, marked with
 * @UserRelated. Its key combines all three ids, so each reply gets its own entry. The approve flag
 * is not part of the key, so approving and withdrawing the same reply produce the same key. Each
 * member first lets a patch in changeQuickRedirect take over.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public final class ShortCommentReplyApproveSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long commentId;
    public boolean isApprove;
    public long movieId;
    public long replyId;

    public ShortCommentReplyApproveSyncData(long movieId, long commentId, long replyId, boolean isApprove) {
        // The boolean is passed to PatchProxy as a Byte, 1 or 0.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(commentId), new Long(replyId), new Byte(isApprove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b16453f15fe2c699c6d625de6474d660", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(commentId), new Long(replyId), new Byte(isApprove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b16453f15fe2c699c6d625de6474d660", new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.movieId = movieId;
        this.commentId = commentId;
        this.replyId = replyId;
        this.isApprove = isApprove;
    }

    @Override
    public final String getPrimaryKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d3c7282be32f46d4bba726a5d534485", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d3c7282be32f46d4bba726a5d534485", new Class[0], String.class);
        }
        // The ids are joined with hyphens, e.g. movie 1, comment 22 and reply 333 give "1-22-333";
        // the hyphens keep 12-3 distinct from 1-23.
        return this.movieId + "-" + this.commentId + "-" + this.replyId;
    }
}
