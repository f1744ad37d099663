/*
 * Sync record wrapping a whole TrailerBean and keyed by that bean's id.
 */
package com.drarevel.android.trailer.model;

import com.drarevel.android.data.sync.SyncData;

public class TrailerCommentSynData implements SyncData {
    public TrailerBean trailerBean;

    public TrailerCommentSynData(TrailerBean trailerBean) {
        this.trailerBean = trailerBean;
    }

    @Override
    public String getPrimaryKey() {
        // trailerBean must be non-null here, or this throws NullPointerException.
        return String.valueOf(trailerBean.id);
    }
}
