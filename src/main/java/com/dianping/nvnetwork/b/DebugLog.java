/*
 * Wraps a debug event code and an optional payload into an event object and posts it on the shared
 * EventBus, but only while NVGlobal.debug() returns true; otherwise nothing is built or posted.
 * The constructor is private, so instances come only from the log methods. Each method first asks
 * PatchProxy.isSupport and, when it answers true, hands the call to PatchProxy.accessDispatch and
 * returns without running its own body.
 */
package com.dianping.nvnetwork.b;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.debug.DebugEventCode;
import com.dianping.nvnetwork.event.EventBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Debug event that is posted to the event bus only while debug mode is on.
 */
public final class DebugLog
{
    public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Event code identifying what happened; subscribers on the bus read it together with payload.
    */
   public DebugEventCode source;
    /**
     * May be null, which is always the case for events logged through the one-argument log.
     */
    public Object payload;

    private DebugLog(DebugEventCode e, Object payload)
    {
        Object[] objects = {e, payload};
        ChangeQuickRedirect changeQuickRedirect = DebugLog.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 12803221)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 12803221);
            return;
        }
        this.source = e;
        this.payload = payload;
    }

    /**
     * Convenience overload that forwards to log(e, payload) with a null payload, so the debug-mode
     * check happens only once, there.
     */
    public static void log(DebugEventCode e)
    {
        Object[] objects = new Object[1];
        objects[0] = e;
        ChangeQuickRedirect moduleQuickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, moduleQuickRedirect, 3013177)) {
            PatchProxy.accessDispatch(objects, null, moduleQuickRedirect, 3013177);
            return;
        }
        log(e, null);
    }

    public static void log(DebugEventCode e, Object payload)
    {
        Object[] objects = {e, payload};
        ChangeQuickRedirect changeQuickRedirect = DebugLog.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, 12065281)) {
            PatchProxy.accessDispatch(objects, null, changeQuickRedirect, 12065281);
            return;
        }
        // Checked before construction, so with debug mode off no event object is allocated and the
        // bus never sees one.
        if (!NVGlobal.debug()) {
            return;
        }
        EventBus.getInstance().post(new DebugLog(e, payload));
    }
}
