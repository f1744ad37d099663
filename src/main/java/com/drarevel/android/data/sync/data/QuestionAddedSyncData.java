/*
 * Carries a movie and question id with an add flag as SyncData; without UserRelated, SyncCache
 * stores it under the bare primary key, so entries are shared across logged-in users.
 */
package com.drarevel.android.data.sync.data;

import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QuestionAddedSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isAdd;
    public long movieId;
    public long questionId;

    public QuestionAddedSyncData(long movieId, long questionId, boolean isAdd) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(questionId), new Byte(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4278659)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(questionId), new Byte(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4278659);
            return;
        }
        this.movieId = movieId;
        this.questionId = questionId;
        this.isAdd = isAdd;
    }

    @Override
    public String getPrimaryKey() {
        // Movie 5 and question 12 give "5-12"; another question on the same movie is a separate
        // entry, while reposting the same pair overwrites it.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7256531) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7256531) : "" + movieId + "-" + questionId;
    }
}
