/*
 * Carries one add, update or delete of a comment or topic for a movie as a SyncData item, keyed by
 * movie, comment and ugcType.
 */
package com.drarevel.android.presentation.comment;

import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommentOrTopicSyncData implements SyncData {
    /**
     * Values for action; the constructor stores whatever int it is given without checking it
     * against these.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_UPDATE = 2;
    public static final int ACTION_DELETE = 3;

    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public long commentId;
    public String newContent;
    public int ugcType;
    public int action;

    public CommentOrTopicSyncData(long movieId, long commentId, int ugcType, String newContent, int action) {
        if(PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(commentId), new Integer(ugcType), newContent, new Integer(action)}, this, changeQuickRedirect, 6543773)){
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(commentId), new Integer(ugcType), newContent, new Integer(action)}, this, changeQuickRedirect, 6543773);
            return;
        }
        this.movieId = movieId;
        this.commentId = commentId;
        this.ugcType = ugcType;
        this.newContent = newContent;
        this.action = action;
    }

    @Override
    public String getPrimaryKey() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3499441)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3499441);
        }
        // Joins the three ids with dashes, e.g. movie 12, comment 34 and ugcType 1 give "12-34-1".
        // Action and newContent are left out, so an add and a later delete of the same comment
        // produce equal keys.
        return String.valueOf(movieId + "-" + commentId + "-" + ugcType);
    }
}
