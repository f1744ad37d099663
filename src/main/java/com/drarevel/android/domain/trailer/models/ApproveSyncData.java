/*
 * Holds one pending approve or unapprove action on a comment as SyncData, keyed by that comment's
 * id. Both the constructor and getPrimaryKey first ask PatchProxy whether a patch takes the call.
 * If one does, the patch does the work and the normal body is skipped.
 */
package com.drarevel.android.domain.trailer.models;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public final class ApproveSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long commentId;
    public boolean approve;

    public ApproveSyncData(long commentId, boolean approve) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId), new Byte(approve ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "50410748330fa0a74a40c2c407889117", 4611686018427387904L, new Class[]{long.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Long(commentId), new Byte(approve ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "50410748330fa0a74a40c2c407889117", new Class[]{long.class, boolean.class}, void.class);
            return;
        }
        this.commentId = commentId;
        this.approve = approve;
    }

    @Override
    public final String getPrimaryKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c42c04c83c51d69fb06adcca8a05a227", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c42c04c83c51d69fb06adcca8a05a227", new Class[0], String.class);
        }
        // The key is the id written in decimal with no padding, so commentId 1024 gives "1024"
        // whether approve is true or false. Two actions on the same comment therefore produce the
        // same key.
        return "" + commentId;
    }
}
