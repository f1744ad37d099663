/*
 * Turns an Android MotionEvent into React Native touch data and sends it to JavaScript.
 * createTouchArray builds one map per pointer. Each map holds page and view-local coordinates in
 * DIP, the target tag, a timestamp and the pointer id, plus section and item indices when both are
 * known. emitTouchEvent uses that array, picks which pointer indices count as changed for the
 * touch type, and hands both to receiveTouches. Each method first asks PatchProxy whether to run a
 * redirected body instead.
 */
package com.meituan.android.mrn.component.list.touch;

import android.view.MotionEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.TouchEventType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class DetailWidthTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static WritableArray createTouchArray(int targetTag, EmptyHonorOnErrorFunc rnTouchEvent) {
        Object[] params = {Integer.valueOf(targetTag), rnTouchEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the redirected call's result is
        // returned and the body below is skipped.
        if (PatchProxy.isSupport(params, null, redirect, 3880936)) {
            return (WritableArray) PatchProxy.accessDispatch(params, null, redirect, 3880936);
        }
        WritableArray writableArray = Arguments.createArray();
        MotionEvent motionEvent = rnTouchEvent.getMotionEvent();
        // Offset between the event's coordinates and the view's coordinates
        float offsetX = motionEvent.getX() - rnTouchEvent.getViewX();
        float offsetY = motionEvent.getY() - rnTouchEvent.getViewY();
        for (int i = 0; i < motionEvent.getPointerCount(); i++) {
            WritableMap touch = Arguments.createMap();
            // Page coordinates are the raw event coordinates, converted from pixels to DIP without
            // the view offset.
            touch.putDouble("pageX", PixelUtil.toDIPFromPixel(motionEvent.getX(i)));
            touch.putDouble("pageY", PixelUtil.toDIPFromPixel(motionEvent.getY(i)));
            float x = motionEvent.getX(i) - offsetX;
            float y = motionEvent.getY(i) - offsetY;
            touch.putDouble("locationX", PixelUtil.toDIPFromPixel(x));
            touch.putDouble("locationY", PixelUtil.toDIPFromPixel(y));
            touch.putInt("target", targetTag);
            touch.putDouble("timestamp", rnTouchEvent.getTimestampMs());
            touch.putDouble("identifier", motionEvent.getPointerId(i));
            // The two indices are added together or not at all: a negative value in either one
            // leaves both out of the map.
            if (rnTouchEvent.getSectionIndex() >= 0 && rnTouchEvent.getItemIndex() >= 0) {
                touch.putInt("sectionIndex", rnTouchEvent.getSectionIndex());
                touch.putInt("itemIndex", rnTouchEvent.getItemIndex());
            }
            writableArray.pushMap(touch);
        }
        return writableArray;
    }

    public static void emitTouchEvent(RCTEventEmitter emitter, TouchEventType touchEventType, int targetTag, EmptyHonorOnErrorFunc rnTouchEvent) {
        Object[] params = {emitter, touchEventType, Integer.valueOf(targetTag), rnTouchEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 1154766)) {
            PatchProxy.accessDispatch(params, null, redirect, 1154766);
            return;
        }
        WritableArray createTouchArray = createTouchArray(targetTag, rnTouchEvent);
        MotionEvent motionEvent = rnTouchEvent.getMotionEvent();
        // Indices of the pointers that changed with this event
        WritableArray changedIndices = Arguments.createArray();
        // MOVE and CANCEL mark every pointer as changed, and START and END mark only the pointer
        // at getActionIndex. Any other type throws before anything is emitted.
        if (touchEventType == TouchEventType.MOVE || touchEventType == TouchEventType.CANCEL) {
            for (int index = 0; index < motionEvent.getPointerCount(); index++) {
                changedIndices.pushInt(index);
            }
        } else if (touchEventType == TouchEventType.START || touchEventType == TouchEventType.END) {
            changedIndices.pushInt(motionEvent.getActionIndex());
        } else {
            throw new RuntimeException("Unknown touch type: " + touchEventType);
        }
        // The JavaScript event name comes from the touch type, and the changed indices point into
        // the touch array built above.
        emitter.receiveTouches(TouchEventType.getJSEventName(touchEventType), createTouchArray, changedIndices);
    }
}
