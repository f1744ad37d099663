/*
 * Sync record of whether the user approves one comment, keyed by the comment id so records for the
 * same comment share a key.
 */
package com.drarevel.android.trailer.model;

import com.drarevel.android.data.sync.SyncData;
import com.drarevel.android.data.sync.UserRelated;

@UserRelated
public final class ApproveSyncData implements SyncData {
    public long commentId;
    public boolean approve;

    public ApproveSyncData(long commentId, boolean approve) {
        this.commentId = commentId;
        this.approve = approve;
    }

    @Override
    public final String getPrimaryKey() {
        // The key is the decimal form of commentId, e.g. 42 gives "42".
        return "" + commentId;
    }
}
