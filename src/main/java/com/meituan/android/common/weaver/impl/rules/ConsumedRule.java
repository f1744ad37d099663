/*
 * Prunes a rolling event list once a consumed end event arrives. consumerEvents looks only at the
 * last event, and when isEndEvent and isEventConsumed both accept it, it removes every consumed
 * event from the list in one pass. Each method first asks PatchProxy whether changeQuickRedirect
 * handles its numeric id; if so, the method returns the dispatched result instead of running its
 * own body.
 */
package com.meituan.android.common.weaver.impl.rules;

import com.meituan.android.common.weaver.impl.CustomLinkEvent;
import com.meituan.android.common.weaver.impl.PageStepEvent;
import com.meituan.android.common.weaver.impl.ffp.CustomTagsEvent;
import com.meituan.android.common.weaver.impl.natives.NativeFFPEvent;
import com.meituan.android.common.weaver.impl.natives.NativeRouteEvent;
import com.meituan.android.common.weaver.interfaces.WeaverEvent;
import com.meituan.android.common.weaver.interfaces.ffp.ContainerEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.LinkedList;

public class ConsumedRule implements WeaverRule {


    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void consumerEvents(LinkedList<WeaverEvent> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 1899829)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 1899829);
            return;
        }
        // getLast on an empty LinkedList throws NoSuchElementException, so the list must hold at
        // least one event. Example: for a list of a consumed route event, an unconsumed step event
        // and a consumed end FFP event, the last element is a consumed end, so the route and end
        // events are removed and only the step event remains. If that end event were unconsumed,
        // nothing would be removed.
        WeaverEvent end = result.getLast();
        //end Event
        if (isEndEvent(end) && isEventConsumed(end)) {
            // Removal goes through the iterator so the list can shrink during the walk without a
            // ConcurrentModificationException.
            Iterator<WeaverEvent> it = result.iterator();
            while (it.hasNext()) {
                WeaverEvent event = it.next();
                if (isEventConsumed(event)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Only NativeFFPEvent and ContainerEvent can mark an end; any other type returns false, so a
     * list ending in such an event is left untouched.
     */
    private boolean isEndEvent(WeaverEvent weaverEvent) {
        if (PatchProxy.isSupport(new Object[]{weaverEvent}, this, changeQuickRedirect, 10181818)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{weaverEvent}, this, changeQuickRedirect, 10181818);
        }
        if (weaverEvent instanceof NativeFFPEvent) {
            return ((NativeFFPEvent) weaverEvent).isEnd();
        } else if (weaverEvent instanceof ContainerEvent) {
            return ((ContainerEvent) weaverEvent).isEnd();
        }
        return false;
    }

    /**
     * Six event types report consumption, some through a field and some through a method. Any
     * other type counts as unconsumed and is never removed by this rule.
     */
    private boolean isEventConsumed(WeaverEvent weaverEvent) {
        if (PatchProxy.isSupport(new Object[]{weaverEvent}, this, changeQuickRedirect, 11476017)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{weaverEvent}, this, changeQuickRedirect, 11476017);
        }
        if (weaverEvent instanceof NativeFFPEvent) {
            return ((NativeFFPEvent) weaverEvent).isConsumed;
        } else if (weaverEvent instanceof ContainerEvent) {
            return ((ContainerEvent) weaverEvent).isConsumed;
        } else if (weaverEvent instanceof CustomLinkEvent) {
            return ((CustomLinkEvent) weaverEvent).isConsumed();
        } else if (weaverEvent instanceof PageStepEvent) {
            return ((PageStepEvent) weaverEvent).isConsumed();
        } else if (weaverEvent instanceof CustomTagsEvent) {
            return ((CustomTagsEvent) weaverEvent).isConsumed;
        } else if (weaverEvent instanceof NativeRouteEvent) {
            return ((NativeRouteEvent) weaverEvent).isConsumed;
        }
        return false;
    }
}
