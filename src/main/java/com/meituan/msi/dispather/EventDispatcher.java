/*
 * Routes every form of dispatch into one abstract sink: a name and data become a BroadcastEvent in
 * the "default" scope, and the event's own type, scope and name fill in the sink's arguments.
 */
package com.meituan.msi.dispather;

import com.meituan.msi.bean.BroadcastEvent;

/**
 * The container's event sink: every form of dispatch ends in
 * {@link #dispatch(com.meituan.msi.bean.EventType, String, String, BroadcastEvent)}.
 */
public abstract class EventDispatcher implements IEventDispatcher {

    public abstract void dispatchInner(String name, String data);

    public void dispatch(BroadcastEvent event) {
        dispatch(event.getEventType(), event.getScope(), event.getName(), event);
    }

    public void dispatch(String name, Object data) {
        dispatchEvent(name, data);
    }

    public void dispatchEvent(BroadcastEvent event) {
        dispatch(event);
    }

    public void dispatchEvent(String scope, String name, Object data) {
        dispatch(new BroadcastEvent(name, scope, data));
    }

    public void dispatchEvent(String name, Object data) {
        // A call without a scope is filed under "default", so listeners in any other scope do not
        // receive it.
        dispatchEvent("default", name, data);
    }
}
