/*
 * Carries a movie, question and answer id with an add flag as SyncData; without UserRelated,
 * SyncCache stores it under the bare primary key, so entries are shared across logged-in users.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnswerAddedSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long answerId;
    public boolean isAdd;
    public long movieId;
    public long questionId;

    public AnswerAddedSyncData(long movieId, long questionId, long answerId, boolean isAdd) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(questionId), new Long(answerId), new Byte(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5095152)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(questionId), new Long(answerId), new Byte(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5095152);
            return;
        }
        this.movieId = movieId;
        this.questionId = questionId;
        this.answerId = answerId;
        this.isAdd = isAdd;
    }

    @Override
    public String getPrimaryKey() {
        // Joins the three ids with dashes: movie 3, question 8, answer 21 give "3-8-21"; posting
        // again with the same ids and isAdd false replaces the cached entry.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3982931) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3982931) : "" + movieId + "-" + questionId + "-" + answerId;
    }
}
