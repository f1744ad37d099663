/*
 * Carries the answer count of one answer for the SyncData channel, keyed by the answer id alone.
 */
package com.drarevel.android.data.qanswer.syncdata;

import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnswerCountSyncData implements SyncData {
    /**
     * Robust hot-patch hook, checked first by both methods; if a patch handles the constructor,
     * the fields stay at their defaults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long answerId;
    public int answerCount;

    public AnswerCountSyncData(long answerId, int answerCount) {
        Object[] os = {new Long(answerId), answerCount};
        ChangeQuickRedirect changeQuickRedirect = AnswerCountSyncData.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12969532)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12969532);
            return;
        }
        this.answerId = answerId;
        this.answerCount = answerCount;
    }

    @Override
    public String getPrimaryKey() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AnswerCountSyncData.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4836285)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4836285);
        }
        // Only answerId forms the key, so counts 3 and 4 for answerId 56 both get key "56".
        return String.valueOf(answerId);
    }
}
