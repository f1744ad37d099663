package com.sankuai.meituan.mapsdk.core.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Detects the plain one-finger gestures (down, taps, double taps, long press, scroll, fling)
 * through the platform's {@link GestureDetector}, for the listener the manager gives it. While a
 * single finger zooms the map (a double tap held and dragged), the finger's moves are no scroll:
 * the events are then left to the zoom until the finger lifts.
 */
public class StandardGestureDetector extends BaseGestureDetector<StandardGestureDetector.SimpleOnGestureListener> {

  /** Set while one finger zooms the map; cleared when that finger lifts. */
  public static volatile boolean singleFingerZooming;

  private GestureDetector gestureDetector;

  public StandardGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
  }

  @Override
  public boolean handleEvent(MotionEvent event) {
    if (listener == null || !enabled) {
      return false;
    }
    int action = event.getActionMasked();
    if (singleFingerZooming) {
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
        singleFingerZooming = false;
      }
      return false;
    }
    if (gestureDetector == null) {
      gestureDetector = new GestureDetector(context, listener);
      gestureDetector.setOnDoubleTapListener(listener);
    }
    return gestureDetector.onTouchEvent(event);
  }

  /** Hears the plain one-finger gestures and the double taps. */
  public interface SimpleOnGestureListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
  }
}
