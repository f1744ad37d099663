/*
 * Sync record of a trailer's approval state together with its approval count, keyed by trailer id
 * so records for the same trailer share a primary key.
 */
package com.drarevel.android.trailer.model;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;

@UserRelated
public class TrailerApproveSyncData implements SyncData {

    public long trailerId;
    public boolean isApproved;
    public int approveCount;

    public TrailerApproveSyncData(long trailerId, boolean isApproved, int approveCount) {
        this.trailerId = trailerId;
        this.isApproved = isApproved;
        this.approveCount = approveCount;
    }

    @Override
    public String getPrimaryKey() {
        // The key is the decimal id, e.g. trailerId 7 gives "7".
        return String.valueOf(trailerId);
    }
}
