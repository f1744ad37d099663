/*
 * Carries a native blur notification to JavaScript as a React Native event. The static factory
 * builds the event from a BlurEvent2 type and a WritableMap payload, then binds it to the emitting
 * view's tag through init. The event dispatcher later calls getEventName and dispatch, which read
 * the type's name and forward the payload. Each method starts with a PatchProxy.isSupport check;
 * when it returns true, the call goes to PatchProxy.accessDispatch and the rest of the body is
 * skipped.
 */
package com.meituan.android.mrn.component.realtimeblurview;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BlurEvent extends com.facebook.react.uimanager.events.Event<BlurEvent> {

    public BlurEvent2 eventType;
    public WritableMap eventData;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so create is the only way to get an event; this keeps init(viewTag) from being
     * skipped, and dispatch reads the tag that init stores.
     */
    private BlurEvent(BlurEvent2 eventType, WritableMap eventData) {
        if (PatchProxy.isSupport(new Object[]{eventType, eventData}, this, changeQuickRedirect, 6138972)) {
            PatchProxy.accessDispatch(new Object[]{eventType, eventData}, this, changeQuickRedirect, 6138972);
            return;
        }
        this.eventType = eventType;
        this.eventData = eventData;
    }

    @Override
    public final String getEventName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15590317)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15590317);
        }
        // eventType must be non-null here, since it is dereferenced without a check; the name it
        // returns is the key JavaScript listens on.
        return eventType.getEventName();
    }

    @Override
    public final void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, changeQuickRedirect, 8559900)) {
            PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, changeQuickRedirect, 8559900);
            return;
        }
        // Sends eventData to JS as is, under the name returned by getEventName().
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), eventData);
    }

    public static BlurEvent create(int viewTag, BlurEvent2 eventType, WritableMap map) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(viewTag), eventType, map}, null, changeQuickRedirect, 16234207)) {
            return (BlurEvent) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(viewTag), eventType, map}, null, changeQuickRedirect, 16234207);
        }
        // The payload map is stored as given, so the caller should not change it after handing it
        // over.
        BlurEvent blurEvent = new BlurEvent(eventType, map);
        blurEvent.init(viewTag);
        return blurEvent;
    }

}
