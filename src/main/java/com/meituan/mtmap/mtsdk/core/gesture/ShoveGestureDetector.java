package com.meituan.mtmap.mtsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;

import java.util.Collections;
import java.util.Set;

/**
 * Detects two fingers pushed up or down together (a shove, which tilts a map). The line between
 * them must lie within the maximal shove angle of the horizontal, and the shove begins once their
 * centre has moved the pixel threshold vertically.
 */
public class ShoveGestureDetector extends ProgressiveGestureDetector<ShoveGestureDetector.ShoveListener> {

  /** The gesture type of a shove. */
  public static final int GESTURE_TYPE_SHOVE = 3;
  private static final Set<Integer> GESTURE_TYPES = Collections.singleton(GESTURE_TYPE_SHOVE);

  public float pixelDeltaThreshold;
  public float maxShoveAngle;
  public float deltaPixelsSinceStart;
  public float deltaPixelSinceLast;

  public ShoveGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
  }

  public void setPixelDeltaThresholdResource(int dimenRes) {
    pixelDeltaThreshold = context.getResources().getDimension(dimenRes);
  }

  public void setMaxShoveAngle(float maxShoveAngle) {
    this.maxShoveAngle = maxShoveAngle;
  }

  @Override
  protected Set<Integer> getGestureTypes() {
    return GESTURE_TYPES;
  }

  /** The move of the pointers' centre along the shove's axis since the event before. */
  float axisDelta(MotionEvent previous, MotionEvent current) {
    return centroid(current).y - centroid(previous).y;
  }

  /** The angle (degrees, 0 to 90) between the line of the first two pointers and the axis across the shove. */
  float lineAngle(MotionEvent event) {
    double angle = Math.toDegrees(Math.abs(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0))));
    return (float) (angle > 90 ? 180 - angle : angle);
  }

  @Override
  protected boolean analyzeMovement() {
    MotionEvent current = getCurrentEvent();
    MotionEvent previous = getPreviousEvent();
    if (previous == null || current.getPointerCount() < 2 || previous.getPointerCount() != current.getPointerCount()) {
      return false;
    }
    deltaPixelSinceLast = axisDelta(previous, current);
    deltaPixelsSinceStart += deltaPixelSinceLast;
    if (isInProgress()) {
      return listener.onShove(this, deltaPixelSinceLast, deltaPixelsSinceStart);
    }
    if (canExecute(GESTURE_TYPE_SHOVE) && lineAngle(current) <= maxShoveAngle
        && Math.abs(deltaPixelsSinceStart) >= pixelDeltaThreshold) {
      if (listener.onShoveBegin(this)) {
        gestureStarted();
        return true;
      }
    }
    return false;
  }

  @Override
  protected void gestureStopped() {
    super.gestureStopped();
    listener.onShoveEnd(this, velocityX, velocityY);
  }

  @Override
  protected void reset() {
    super.reset();
    deltaPixelsSinceStart = 0;
    deltaPixelSinceLast = 0;
  }

  /** Hears a shove begin, go on and end. */
  public interface ShoveListener {
    boolean onShoveBegin(ShoveGestureDetector detector);

    boolean onShove(ShoveGestureDetector detector, float deltaPixelsSinceLast, float deltaPixelsSinceStart);

    void onShoveEnd(ShoveGestureDetector detector, float velocityX, float velocityY);
  }
}
