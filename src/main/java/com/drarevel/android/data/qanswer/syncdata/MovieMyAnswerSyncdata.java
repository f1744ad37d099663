/*
 * Pairs an answer id with a string for the SyncData channel; the key is the answer id alone.
 */
package com.drarevel.android.data.qanswer.syncdata;

import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieMyAnswerSyncdata implements SyncData {
    /**
     * Robust hot-patch hook, checked first by both methods; a patched constructor leaves the
     * fields at their defaults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long answerId;
    public String str;

    public MovieMyAnswerSyncdata(long answerId, String str) {
        Object[] os = {new Long(answerId), str};
        ChangeQuickRedirect changeQuickRedirect = MovieMyAnswerSyncdata.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2241832)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2241832);
            return;
        }
        this.answerId = answerId;
        this.str = str;
    }

    @Override
    public String getPrimaryKey() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieMyAnswerSyncdata.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15643909)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15643909);
        }
        // str takes no part in the key: answerId 7 with any str, null included, yields "7".
        return String.valueOf(answerId);
    }
}
