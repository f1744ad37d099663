/*
 * Plain data holder for one log entry: its text, thread details, timestamps, type, tags and
 * sequence index. hasLog tells whether there is any text to write, and toString formats the fields
 * for debugging.
 */
package com.dianping.networklog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public final class WriteAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String log;
    public int mainThread;
    public long threadId;
    public String threadName;
    public long time;
    public long localTime;
    public int logType;
    public String tag;
    public String[] extraTags;
    public boolean enabled;
    public long index;

    public WriteAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11318731)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11318731);
            return;
        }
        // threadName starts as an empty string rather than null; every other field keeps Java's
        // zero, false or null default.
        threadName = "";
    }

    public final boolean hasLog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 646947)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 646947);
        }
        // A null log and an empty log both count as having no log.
        return !TextUtils.isEmpty(log);
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8704206)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8704206);
        }

        // tag and enabled are not printed, mainThread is printed as a number under the label
        // isMainThread, and a null extraTags array prints as "null".
        return "WriteAction{" +
                "log='" + log + '\'' +
                ", isMainThread=" + mainThread +
                ", threadId=" + threadId +
                ", threadName='" + threadName + '\'' +
                ", time=" + time +
                ", localTime=" + localTime +
                ", logType=" + logType +
                ", extra_tag=" + Arrays.toString(extraTags) +
                ", index=" + index +
                '}';
    }
}
