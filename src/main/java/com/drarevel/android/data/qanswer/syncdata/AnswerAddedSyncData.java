/*
 * Carries one answer under one movie question through the SyncData channel, with isAdd marking
 * whether it was added or taken away. The key joins the three ids, so isAdd takes no part in it.
 */
package com.drarevel.android.data.qanswer.syncdata;

import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnswerAddedSyncData implements SyncData {
    /**
     * Robust hot-patch hook, read first by both the constructor and getPrimaryKey; when
     * PatchProxy.isSupport reports a loaded patch, accessDispatch runs it and the normal body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public long questionId;
    public long answerId;
    public boolean isAdd;

    public AnswerAddedSyncData(long movieId, long questionId, long answerId, boolean isAdd) {
        // The boolean goes to a patch as a byte, 1 for true and 0 for false.
        Object[] os = {new Long(movieId), new Long(questionId), new Long(answerId), isAdd ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = AnswerAddedSyncData.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6960578)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6960578);
            return;
        }
        this.movieId = movieId;
        this.questionId = questionId;
        this.answerId = answerId;
        this.isAdd = isAdd;
    }

    @Override
    public String getPrimaryKey() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AnswerAddedSyncData.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8742438)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8742438);
        }
        // Example: movieId 12, questionId 34 and answerId 56 give "12-34-56".
        return movieId + "-" + questionId + "-" + answerId;
    }
}
