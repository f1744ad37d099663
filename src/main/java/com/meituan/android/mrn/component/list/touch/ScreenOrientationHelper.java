/*
 * A React Native event tied to a view tag that carries one distanceFromEnd value and is always
 * sent under the name "onEndReached". dispatch sends it through receiveEvent, combining
 * getEventName with a payload that buildEventData builds from the current field value. Each method
 * first asks PatchProxy whether to run a redirected body instead.
 */
package com.meituan.android.mrn.component.list.touch;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScreenOrientationHelper extends Event<ScreenOrientationHelper> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int distanceFromEnd;

    public ScreenOrientationHelper(int viewTag, int distanceFromEnd) {
        super(viewTag);
        Object[] params = {Integer.valueOf(viewTag), Integer.valueOf(distanceFromEnd)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The super call has already run by this point. On a redirect, the assignments below are
        // skipped.
        if (PatchProxy.isSupport(params, this, redirect, 769120)) {
            PatchProxy.accessDispatch(params, this, redirect, 769120);
        } else {
            this.distanceFromEnd = 0;
            this.distanceFromEnd = distanceFromEnd;
        }
    }

    @Override
    public final void dispatch(RCTEventEmitter emitter) {
        Object[] params = {emitter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5784580)) {
            PatchProxy.accessDispatch(params, this, redirect, 5784580);
        } else {
            // The payload is rebuilt on every dispatch, so it reflects distanceFromEnd as it is at
            // send time. The field is public and can be changed after construction.
            emitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
        }
    }

    private WritableMap buildEventData() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11483692)) {
            return (WritableMap) PatchProxy.accessDispatch(params, this, redirect, 11483692);
        }
        WritableMap eventData = Arguments.createMap();
        WritableMap info = Arguments.createMap();
        // The value is nested one level down. For example, a distanceFromEnd of 40 yields {"info":
        // {"distanceFromEnd": 40}}.
        info.putInt("distanceFromEnd", this.distanceFromEnd);
        eventData.putMap("info", info);
        return eventData;
    }

    @Override
    public final String getEventName() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 14731499)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 14731499);
        }
        return "onEndReached";
    }
}
