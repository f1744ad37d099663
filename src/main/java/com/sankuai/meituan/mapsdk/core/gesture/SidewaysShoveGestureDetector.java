package com.sankuai.meituan.mapsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;

import java.util.Collections;
import java.util.Set;

/**
 * Detects two fingers pushed left or right together. The line between them must lie within the
 * maximal shove angle of the vertical, and the shove begins once their centre has moved the pixel
 * threshold horizontally.
 */
public class SidewaysShoveGestureDetector
    extends BaseGestureHandler<SidewaysShoveGestureDetector.SidewaysShoveListener> {

  /** The gesture type of a sideways shove. */
  public static final int GESTURE_TYPE_SIDEWAYS_SHOVE = 14;
  private static final Set<Integer> GESTURE_TYPES = Collections.singleton(GESTURE_TYPE_SIDEWAYS_SHOVE);

  public float pixelDeltaThreshold;
  public float maxShoveAngle;
  public float deltaPixelsSinceStart;
  public float deltaPixelSinceLast;

  public SidewaysShoveGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
  }

  public void setPixelDeltaThresholdResource(int dimenRes) {
    pixelDeltaThreshold = context.getResources().getDimension(dimenRes);
  }

  public void setMaxShoveAngle(float maxShoveAngle) {
    this.maxShoveAngle = maxShoveAngle;
  }

  @Override
  public Set<Integer> getGestureTypes() {
    return GESTURE_TYPES;
  }

  @Override
  public boolean processScale() {
    MotionEvent current = getCurrentEvent();
    MotionEvent previous = getPreviousEvent();
    if (previous == null || current.getPointerCount() < 2 || previous.getPointerCount() != current.getPointerCount()) {
      return false;
    }
    deltaPixelSinceLast = PointerUtils.calculateCentroid(current).x - PointerUtils.calculateCentroid(previous).x;
    deltaPixelsSinceStart += deltaPixelSinceLast;
    if (isInProgress()) {
      return listener.onSidewaysShove(this, deltaPixelSinceLast, deltaPixelsSinceStart);
    }
    // the angle between the line of the first two pointers and the vertical, 0 to 90 degrees
    double angle = Math.toDegrees(Math.abs(Math.atan2(current.getX(1) - current.getX(0), current.getY(1) - current.getY(0))));
    if (angle > 90) {
      angle = 180 - angle;
    }
    if (canExecute(GESTURE_TYPE_SIDEWAYS_SHOVE) && angle <= maxShoveAngle
        && Math.abs(deltaPixelsSinceStart) >= pixelDeltaThreshold) {
      if (listener.onSidewaysShoveBegin(this)) {
        gestureStarted();
        return true;
      }
    }
    return false;
  }

  @Override
  public void endScaling() {
    super.endScaling();
    listener.onSidewaysShoveEnd(this, velocityX, velocityY);
  }

  @Override
  public void reset() {
    super.reset();
    deltaPixelsSinceStart = 0;
    deltaPixelSinceLast = 0;
  }

  /** Hears a sideways shove begin, go on and end. */
  public interface SidewaysShoveListener {
    boolean onSidewaysShoveBegin(SidewaysShoveGestureDetector detector);

    boolean onSidewaysShove(SidewaysShoveGestureDetector detector, float deltaPixelsSinceLast, float deltaPixelsSinceStart);

    void onSidewaysShoveEnd(SidewaysShoveGestureDetector detector, float velocityX, float velocityY);
  }
}
