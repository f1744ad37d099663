/*
 * Carries a question that was added to or taken away from a movie, keyed by the movie id and
 * question id joined with a hyphen.
 */
package com.drarevel.android.data.qanswer.syncdata;

import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QuestionAddedSyncData implements SyncData {
    /**
     * Robust hot-patch hook, consulted first by the constructor and getPrimaryKey.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public long questionId;
    /**
     * Not part of the key, so an add and a removal of the same question share one key.
     */
    public boolean isAdd;

    public QuestionAddedSyncData(long movieId, long questionId, boolean isAdd) {
        // isAdd reaches a patch as byte 1 or 0.
        Object[] os = {new Long(movieId), new Long(questionId), isAdd ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = QuestionAddedSyncData.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10751198)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10751198);
            return;
        }
        this.movieId = movieId;
        this.questionId = questionId;
        this.isAdd = isAdd;
    }

    @Override
    public String getPrimaryKey() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = QuestionAddedSyncData.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8238169)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8238169);
        }
        // Example: movieId 12 and questionId 34 give "12-34".
        return movieId + "-" + questionId;
    }
}
