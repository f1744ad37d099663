/*
 * Carries an actor id and a follow flag as SyncData keyed by the actor id; the UserRelated
 * annotation makes SyncCache scope each entry to the logged-in user.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@UserRelated
public class ActorFollowSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long actorId;
    public boolean isFollow;

    public ActorFollowSyncData(long actorId, boolean isFollow) {
        if (PatchProxy.isSupport(new Object[]{new Long(actorId), new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13566665)) {
            PatchProxy.accessDispatch(new Object[]{new Long(actorId), new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13566665);
            return;
        }
        this.actorId = actorId;
        this.isFollow = isFollow;
    }

    /**
     * 主键
     */
    @Override
    public String getPrimaryKey() {
        // The empty-string prefix turns the long into a String: actorId 15 gives "15", which
        // SyncCache stores as "u:<user id>oid:15".
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10452563) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10452563) : "" + actorId;
    }
}
