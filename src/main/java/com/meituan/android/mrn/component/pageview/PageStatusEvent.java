/*
 * Carries a named React Native event, with an optional map payload, to the JavaScript handler of
 * one view.
 */
package com.meituan.android.mrn.component.pageview;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class PageStatusEvent extends com.facebook.react.uimanager.events.Event<PageStatusEvent> {
    public String eventName;
    public WritableMap eventData;

    private PageStatusEvent(final String event, final WritableMap args) {
        super();
        eventName = event;
        eventData = args;
    }

    @Override
    public final String getEventName() {
        return eventName;
    }

    @Override
    public final void dispatch(RCTEventEmitter rctEventEmitter) {
        // Sends the name and data, which may be null, to the emitter under the tag set by init.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), eventData);
    }

    /**
     * init binds the event to viewId; MRNPageView passes its own getId(), so the event reaches
     * that view's handler.
     */
    public static PageStatusEvent obtain(final int viewId, final String eventName,
                                         final WritableMap params) {
        PageStatusEvent statusEvent = new PageStatusEvent(eventName, params);
        statusEvent.init(viewId);
        return statusEvent;
    }
}
