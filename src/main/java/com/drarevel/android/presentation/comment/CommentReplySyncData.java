/*
 * Records that a reply was added to or removed from a comment, as a SyncData item marked
 * @UserRelated and keyed by the comment id alone.
 */
package com.drarevel.android.presentation.comment;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public final class CommentReplySyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long commentId;
    /**
     * True for an added reply, false for a removed one; the constructor passes it to PatchProxy as
     * a byte of 1 or 0.
     */
    public boolean isAdd;
    public int ugcType;

    public CommentReplySyncData(long commentId, boolean isAdd, int ugcType) {
        if(PatchProxy.isSupport(new Object[]{new Long(commentId), new Byte(isAdd ? (byte) 1 : (byte) 0), new Integer(ugcType)}, this, changeQuickRedirect, 11833176)){
            PatchProxy.accessDispatch(new Object[]{new Long(commentId), new Byte(isAdd ? (byte) 1 : (byte) 0), new Integer(ugcType)}, this, changeQuickRedirect, 11833176);
            return;
        }
        this.commentId = commentId;
        this.isAdd = isAdd;
        this.ugcType = ugcType;
    }

    @Override
    public final String getPrimaryKey() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6823627)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6823627);
        }
        // Only commentId forms the key, so items for the same comment share it whatever their
        // isAdd or ugcType.
        return String.valueOf(commentId);
    }
}
