/*
 * Dims the view while a finger is down and restores it when the finger lifts or the gesture is
 * cancelled. Click detection is left to the base class's touch handling; performClick then
 * forwards each click to JS on the view's tag, after the normal click listeners have run.
 */
package com.meituan.android.mrn.component.boxview.component.touchable;

import android.content.Context;
import android.view.MotionEvent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;

/**
 * The view of MRNBoxTouchableOpacity: while a finger is down it shows at its active opacity, and
 * a tap that ends on it is sent to JS as onPress.
 */
public class MBoxTouchableOpacityView extends ReactViewGroup {
    private static final float DEFAULT_ACTIVE_OPACITY = 0.2f;

    private float touchableOpacity = DEFAULT_ACTIVE_OPACITY;

    public MBoxTouchableOpacityView(Context context) {
        super(context);
        // If the view were not clickable, the base onTouchEvent would ignore the gesture and
        // performClick would never be called.
        setClickable(true);
    }

    public void setTouchableOpacity(float opacity) {
        this.touchableOpacity = opacity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(touchableOpacity);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel also restores full opacity, so a gesture taken over by a scrolling
                // parent does not leave the view dimmed.
                setAlpha(1f);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // Outside a ReactContext there is no JS receiver to reach, so the click is handled
        // natively only.
        if (getContext() instanceof ReactContext) {
            ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onPress", null);
        }
        return handled;
    }
}
