/*
 * Pairs an ask id with a string for the SyncData channel; the key is the ask id alone.
 */
package com.drarevel.android.data.qanswer.syncdata;

import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieMyAskSyncData implements SyncData {
    /**
     * Robust hot-patch hook, checked first by both methods; a patched constructor leaves the
     * fields unset.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long askId;
    public String str;

    public MovieMyAskSyncData(long askId, String str) {
        Object[] os = {new Long(askId), str};
        ChangeQuickRedirect changeQuickRedirect = MovieMyAskSyncData.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5631483)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5631483);
            return;
        }
        this.askId = askId;
        this.str = str;
    }

    @Override
    public String getPrimaryKey() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieMyAskSyncData.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4359889)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4359889);
        }
        // str plays no part here: askId 9 with any str gives "9".
        return String.valueOf(askId);
    }
}
