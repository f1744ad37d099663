/*
 * Receives each touch event of an activity once the window's own dispatch has run.
 */
package com.meituan.metrics.window;

import android.app.Activity;
import android.view.MotionEvent;

public interface TouchListener {
    void onTouchEvent(Activity activity, MotionEvent event);


}
