/*
 * Adds a callback invoked before the window's own touch handling runs.
 */
package com.meituan.metrics.window;

import android.app.Activity;
import android.view.MotionEvent;

public interface BeforeTouchListener extends TouchListener {

    void onBeforeTouchEvent(Activity activity, MotionEvent event);

}
