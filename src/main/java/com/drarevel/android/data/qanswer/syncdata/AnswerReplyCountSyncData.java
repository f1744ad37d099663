/*
 * Sync entry carrying the latest reply count of one answer, keyed by the answer id. Both the
 * constructor and getPrimaryKey first let a patch installed in changeQuickRedirect take over, and
 * otherwise just store or read the two fields.
 */
package com.drarevel.android.data.qanswer.syncdata;

import com.drarevel.android.data.sync.SyncData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnswerReplyCountSyncData implements SyncData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int answerReplyCount;
    public long answerId;

    public AnswerReplyCountSyncData(int answerReplyCount, long answerId) {
        if (PatchProxy.isSupport(new Object[]{answerReplyCount, answerId}, this, changeQuickRedirect, false, "aad8f0dc67047bc14b37c7e4d54dffc1", 4611686018427387904L, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(answerReplyCount), new Long(answerId)}, this, changeQuickRedirect, false, "aad8f0dc67047bc14b37c7e4d54dffc1", new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        this.answerReplyCount = answerReplyCount;
        this.answerId = answerId;
    }

    @Override
    public String getPrimaryKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "676ca3c7256f5492c42b81f107e666d5", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "676ca3c7256f5492c42b81f107e666d5", new Class[0], String.class);
        }
        // The key is the decimal answer id alone, e.g. 42 gives "42", so two entries for the same
        // answer share a key whatever their counts.
        return String.valueOf(answerId);
    }
}
