package com.sankuai.meituan.mapsdk.core.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Utility methods for the pointers of a MotionEvent.
 */
public final class PointerUtils {

  // centroid of all pointers of the event
  public static PointF calculateCentroid(MotionEvent motionEvent) {
    float x = 0;
    float y = 0;
    int pointerCount = motionEvent.getPointerCount();

    for (int index = 0; index < pointerCount; index++) {
      x += motionEvent.getX(index);
      y += motionEvent.getY(index);
    }

    // Mean of all pointer positions, e.g. (0,0) and (100,40) give (50,20).
    x /= pointerCount;
    y /= pointerCount;

    return new PointF(x, y);
  }
}
