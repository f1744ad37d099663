/*
 * Defines a React Native event named onRefresh with an empty payload, plus a helper that posts it
 * for a view. dispatchRefreshEvent builds the event from the view's id and queues it on the
 * UIManagerModule event dispatcher, which later calls dispatch to deliver it.
 */
package com.meituan.android.mrn.component.pullrefresh;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.Event;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class RefreshEvent extends Event<RefreshEvent> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so instances come only from dispatchRefreshEvent; viewId becomes the view tag that
     * dispatch targets.
     */
    private RefreshEvent(int viewId) {
        super(viewId);
        if (PatchProxy.isSupport(new Object[]{viewId}, this, changeQuickRedirect, 12444872)) {
            PatchProxy.accessDispatch(new Object[]{viewId}, this, changeQuickRedirect, 12444872);
        }
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, changeQuickRedirect, 7472662)) {
            PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, changeQuickRedirect, 7472662);
            return;
        }
        // The payload map stays empty, so receivers learn only that a refresh happened.
        WritableMap event = Arguments.createMap();
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
    }

    public static void dispatchRefreshEvent(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, null, changeQuickRedirect, 3857339)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, null, changeQuickRedirect, 3857339);
            return;
        }
        // The view's Context must be a ReactContext; any other context makes this cast throw
        // ClassCastException.
        ReactContext reactContext = (ReactContext) rootView.getContext();
        UIManagerModule uiManager = reactContext.getNativeModule(UIManagerModule.class);
        // rootView.getId() serves as the event's view tag, so the event is addressed to that view.
        uiManager.getEventDispatcher().dispatchEvent(new RefreshEvent(rootView.getId()));
    }

    @Override
    public String getEventName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16238870)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16238870);
        }
        return "onRefresh";
    }
}
