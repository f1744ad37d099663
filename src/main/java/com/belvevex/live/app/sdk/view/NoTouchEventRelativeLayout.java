package com.belvevex.live.app.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** A layout that takes no touches: they pass on to the views under it (the stickers shown over a room). */
public class NoTouchEventRelativeLayout extends RelativeLayout {

    public NoTouchEventRelativeLayout(Context context) {
        super(context);
    }

    public NoTouchEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
