/*
 * Carries the question count of one movie for the SyncData channel, keyed by the movie id.
 */
package com.drarevel.android.data.qanswer.syncdata;

import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QuestionCountSyncData implements SyncData {
    /**
     * Robust hot-patch hook, checked first by both methods; a patched constructor leaves the
     * fields at their defaults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public int questioncount;

    public QuestionCountSyncData(long movieId, int questioncount) {
        Object[] os = {new Long(movieId), questioncount};
        ChangeQuickRedirect changeQuickRedirect = QuestionCountSyncData.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7456294)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7456294);
            return;
        }
        this.movieId = movieId;
        this.questioncount = questioncount;
    }

    @Override
    public String getPrimaryKey() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = QuestionCountSyncData.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7834568)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7834568);
        }
        // String concatenation gives the decimal text of movieId, so 12 gives "12", the same as
        // String.valueOf; questioncount takes no part in the key.
        return "" + movieId;
    }
}
