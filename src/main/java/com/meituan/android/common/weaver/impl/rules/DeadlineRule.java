/*
 * Drops events older than a fixed age from the front of a collected list, comparing each event's
 * creation time against a single reading of FFPUtil.currentTimeMillis taken before the scan.
 */
package com.meituan.android.common.weaver.impl.rules;

import com.meituan.android.common.weaver.interfaces.WeaverEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.LinkedList;

public class DeadlineRule implements WeaverRule {
    /**
     * Maximum age in milliseconds. An event exactly this old is kept, because the test is strictly
     * greater than.
     */
    public long mMaxDelay;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Deadline规则，用于设置事件超时时间
     */
    public DeadlineRule(long maxDelay) {
        if (PatchProxy.isSupport(new Object[]{maxDelay}, this, changeQuickRedirect, 14199587)) {
            PatchProxy.accessDispatch(new Object[]{maxDelay}, this, changeQuickRedirect, 14199587);
            return;
        }
        this.mMaxDelay = maxDelay;
    }

    /**
     * @param lastEvents 最近一段时间内收集到的事件列表
     */
    @Override
    public void consumerEvents(LinkedList<WeaverEvent> lastEvents) {
        if (PatchProxy.isSupport(new Object[]{lastEvents}, this, changeQuickRedirect, 11725703)) {
            PatchProxy.accessDispatch(new Object[]{lastEvents}, this, changeQuickRedirect, 11725703);
            return;
        }
        Iterator<WeaverEvent> it = lastEvents.iterator();
        long currentMs = FFPUtil.currentTimeMillis();
        // The scan stops at the first event that is still fresh, so it relies on oldest-first
        // order, and a stale event behind a fresh one stays. Example: with maxDelay 5000, now
        // 10000 and events created at 4000, 5000 and 9000, the event at 4000 is removed and the
        // one at 5000 (age exactly 5000) stops the loop.
        while (it.hasNext()) {
            WeaverEvent wEvent = it.next();
            if (currentMs - wEvent.createMs() > mMaxDelay) {
                it.remove();
            } else {
                break;
            }
        }
    }
}
