/*
 * Keeps one shared dispatcher for TimedAttachDataCallback listeners and hands out its current
 * listeners as a list. Its dispatch action does nothing, so callers fetch the listeners with
 * getCallbacks and call them directly. The listener store and the on/off switch come from
 * ListenerDispatch.
 */
package com.meituan.android.common.weaver.impl.listener;

import com.meituan.android.common.weaver.interfaces.ffp.TimedAttachDataCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimedAttachDataDispatcher extends ListenerDispatch<TimedAttachDataCallback, Void> {
    /**
     * Created once in the static initializer, so every caller shares the same set of listeners.
     */
    public static final TimedAttachDataDispatcher INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;

    public TimedAttachDataDispatcher() {
        super(TimedAttachDataCallback.class);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5576737)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5576737);
        }
    }

    static {
        INSTANCE = new TimedAttachDataDispatcher();
    }

    /**
     * Left empty, so any dispatch through the base class reaches no listener.
     */
    @Override
    public void action(TimedAttachDataCallback timedAttachDataCallback, Void r3) {
    }

    /**
     * Builds a new list on each call: the keys of mSet first, then the serviceLoaderListener
     * entries, with no removal of duplicates. A callback held in both appears twice. When
     * withDispatch() is false the result is an empty, immutable list.
     */
    public List<TimedAttachDataCallback> getCallbacks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9765882)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9765882);
        }
        if (!withDispatch()) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.mSet.keySet());
        List<TimedAttachDataCallback> list = this.serviceLoaderListener;
        if (!(list == null || list.isEmpty())) {
            arrayList.addAll(this.serviceLoaderListener);
        }
        return arrayList;
    }
}
