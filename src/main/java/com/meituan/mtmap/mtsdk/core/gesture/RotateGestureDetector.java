package com.meituan.mtmap.mtsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;

import java.util.Collections;
import java.util.Set;

/**
 * Detects two fingers turning about each other. The rotation begins once the line between the
 * first two pointers has turned by the angle threshold (degrees) since they went down.
 */
public class RotateGestureDetector extends ProgressiveGestureDetector<RotateGestureDetector.RotateListener> {

  /** The gesture type of a rotation. */
  public static final int GESTURE_TYPE_ROTATE = 2;
  private static final Set<Integer> GESTURE_TYPES = Collections.singleton(GESTURE_TYPE_ROTATE);

  public float angleThreshold;
  /** Degrees turned since the pointers went down, and since the event before. */
  public float rotationDegreesSinceFirst;
  public float rotationDegreesSinceLast;

  public RotateGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
  }

  public void setAngleThreshold(float angleThreshold) {
    this.angleThreshold = angleThreshold;
  }

  @Override
  protected Set<Integer> getGestureTypes() {
    return GESTURE_TYPES;
  }

  @Override
  protected boolean analyzeMovement() {
    MotionEvent current = getCurrentEvent();
    MotionEvent previous = getPreviousEvent();
    if (previous == null || current.getPointerCount() < 2 || previous.getPointerCount() < 2) {
      return false;
    }
    // the turn of the line between the first two pointers, in degrees, counter-clockwise positive
    int prevIndex0 = previous.findPointerIndex(current.getPointerId(0));
    int prevIndex1 = previous.findPointerIndex(current.getPointerId(1));
    if (prevIndex0 < 0 || prevIndex1 < 0) {
      return false;
    }
    double before = Math.atan2(previous.getY(prevIndex1) - previous.getY(prevIndex0),
        previous.getX(prevIndex1) - previous.getX(prevIndex0));
    double now = Math.atan2(current.getY(1) - current.getY(0), current.getX(1) - current.getX(0));
    float delta = (float) Math.toDegrees(before - now);
    if (delta > 180f) {
      delta -= 360f;
    } else if (delta < -180f) {
      delta += 360f;
    }
    rotationDegreesSinceLast = delta;
    rotationDegreesSinceFirst += delta;
    if (isInProgress()) {
      return listener.onRotate(this, rotationDegreesSinceLast, rotationDegreesSinceFirst);
    }
    if (canExecute(GESTURE_TYPE_ROTATE) && Math.abs(rotationDegreesSinceFirst) >= angleThreshold) {
      if (listener.onRotateBegin(this)) {
        gestureStarted();
        return true;
      }
    }
    return false;
  }

  @Override
  protected void gestureStopped() {
    super.gestureStopped();
    listener.onRotateEnd(this, velocityX, velocityY);
  }

  @Override
  protected void reset() {
    super.reset();
    rotationDegreesSinceFirst = 0;
    rotationDegreesSinceLast = 0;
  }

  /** Hears a rotation begin, go on and end. */
  public interface RotateListener {
    boolean onRotateBegin(RotateGestureDetector detector);

    boolean onRotate(RotateGestureDetector detector, float rotationDegreesSinceLast, float rotationDegreesSinceFirst);

    void onRotateEnd(RotateGestureDetector detector, float velocityX, float velocityY);
  }
}
