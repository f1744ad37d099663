package com.meituan.android.mrn.component.Touchable;

import android.content.Context;
import android.view.MotionEvent;

import com.facebook.react.views.view.ReactViewGroup;

/**
 * A touchable view of an MRN page; each kind tells its type and what a click on it does.
 */
public abstract class MTouchableOpacity extends ReactViewGroup {

    public MTouchableOpacity(Context context) {
        super(context);
    }

    public abstract int getTouchableType();

    /**
     * A click with what the page sent along with it.
     */
    public abstract void dispatchClick(MotionEvent motionEvent, Object... objects);
}
