/*
 * Wraps a player event type and a WritableMap payload as a React Native UI event aimed at one
 * view. create builds the event with the private constructor and then calls init with the view
 * tag. That order matters because dispatch reads getViewTag. On dispatch, the name taken from the
 * type and the payload are passed to the RCTEventEmitter's receiveEvent.
 */
package com.drarevel.android.mrn.component.player;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Carries a PlayerEvent2 and a payload to JS for one view. The event name comes from the type.
 */
public final class PlayerEvent extends Event<PlayerEvent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getEventName reads this on every call, so it must be set before the event is dispatched.
     */
    public PlayerEvent2 source;
    /**
     * Passed to JS unchanged by dispatch.
     */
    public WritableMap payload;

    private PlayerEvent(PlayerEvent2 eventType, WritableMap writableMap) {
        Object[] args = {eventType, writableMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2128995)) {
            PatchProxy.accessDispatch(args, this, redirect, 2128995);
            return;
        }
        this.source = eventType;
        this.payload = writableMap;
    }

    public static PlayerEvent create(int viewTag, PlayerEvent2 eventType, WritableMap writableMap) {
        Object[] args = {Integer.valueOf(viewTag), eventType, writableMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6307340)) {
            return (PlayerEvent) PatchProxy.accessDispatch(args, null, redirect, 6307340);
        }
        PlayerEvent playerEvent = new PlayerEvent(eventType, writableMap);
        // init is React Native's Event setup and records the view tag that getViewTag returns
        // later; without it the event would have no target view.
        playerEvent.init(viewTag);
        return playerEvent;
    }

    @Override
    public final String getEventName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9126450)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 9126450);
        }
        // Every event of the same PlayerEvent2 reports the same name.
        return this.source.getEventName();
    }

    @Override
    public final void dispatch(RCTEventEmitter rctEventEmitter) {
        Object[] args = {rctEventEmitter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13404624)) {
            PatchProxy.accessDispatch(args, this, redirect, 13404624);
        } else {
            // The view tag decides which JS component receives the payload under this event name.
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), this.payload);
        }
    }
}
