package com.meituan.android.mrn.component.video;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * One state change of MRN's video view, sent to JS under the state's event name with its
 * payload (none but the prepared event's duration).
 */
public final class PlayerEvent extends Event<PlayerEvent> {
    public PlayerState state;
    public WritableMap payload;

    private PlayerEvent(PlayerState state, WritableMap payload) {
        this.state = state;
        this.payload = payload;
    }

    public static PlayerEvent create(int viewTag, PlayerState state, WritableMap payload) {
        PlayerEvent event = new PlayerEvent(state, payload);
        event.init(viewTag);
        return event;
    }

    @Override
    public String getEventName() {
        return state.getEventName();
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), payload);
    }
}
