/*
 * Builds the events that the cast views send to JavaScript. Each CastEventState carries its event
 * name, and the inner CastEvent hands the view tag, that name and the params map to the React
 * Native event emitter when it is dispatched.
 */
package com.drarevel.android.mrn.cast;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Builds the events that the cast views send to JS; each state is exported as a direct event
 * under its name.
 */
public final class CastEventFactory {
    private CastEventFactory() {
    }

    /**
     * Each constant maps to the event name that JavaScript listens for: STATE_CONNEC to onConnect
     * and STATE_DISCONNEC to onDisconnect.
     */
    public enum CastEventState {
        STATE_CONNEC("onConnect"),
        STATE_DISCONNEC("onDisconnect");

        private final String eventName;

        CastEventState(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }
    }

    /**
     * The returned event still has to be dispatched through React Native's event system before it
     * reaches JavaScript.
     */
    public static Event createEvent(int viewTag, CastEventState state, WritableMap params) {
        return new CastEvent(viewTag, state, params);
    }

    static final class CastEvent extends Event<CastEvent> {
        private final CastEventState state;
        private final WritableMap params;

        CastEvent(int viewTag, CastEventState state, WritableMap params) {
            super(viewTag);
            this.state = state;
            this.params = params;
        }

        @Override
        public String getEventName() {
            return state.getEventName();
        }

        @Override
        public void dispatch(RCTEventEmitter rctEventEmitter) {
            // Sends params under this view's tag and the state's name. For example, a STATE_CONNEC
            // event arrives in JavaScript as onConnect.
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), params);
        }
    }
}
