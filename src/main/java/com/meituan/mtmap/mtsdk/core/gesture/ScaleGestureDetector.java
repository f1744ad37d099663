package com.meituan.mtmap.mtsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;

import java.util.Collections;
import java.util.Set;

/**
 * Detects two fingers pinching. The pinch begins once the span of the pointers has changed by the
 * span-since-start threshold; the listener then hears each change as a scale factor, the span now
 * over the span at the event before.
 */
public class ScaleGestureDetector extends ProgressiveGestureDetector<ScaleGestureDetector.ScaleListener> {

  /** The gesture type of a pinch. */
  public static final int GESTURE_TYPE_SCALE = 1;
  private static final Set<Integer> GESTURE_TYPES = Collections.singleton(GESTURE_TYPE_SCALE);

  public float spanSinceStartThreshold;
  public float startSpan;
  public float previousSpan;
  public float currentSpan;
  public float scaleFactor = 1;

  public ScaleGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
  }

  public void setSpanSinceStartThresholdResource(int dimenRes) {
    spanSinceStartThreshold = context.getResources().getDimension(dimenRes);
  }

  @Override
  protected Set<Integer> getGestureTypes() {
    return GESTURE_TYPES;
  }

  public float getScaleFactor() {
    return scaleFactor;
  }

  @Override
  protected boolean analyzeMovement() {
    MotionEvent event = getCurrentEvent();
    if (event.getPointerCount() < 2) {
      return false;
    }
    currentSpan = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    if (startSpan == 0) {
      startSpan = currentSpan;
      previousSpan = currentSpan;
    }
    scaleFactor = previousSpan > 0 ? currentSpan / previousSpan : 1;
    boolean handled = false;
    if (isInProgress()) {
      handled = listener.onScale(this);
    } else if (canExecute(GESTURE_TYPE_SCALE) && Math.abs(currentSpan - startSpan) >= spanSinceStartThreshold) {
      handled = listener.onScaleBegin(this);
      if (handled) {
        gestureStarted();
      }
    }
    previousSpan = currentSpan;
    return handled;
  }

  @Override
  protected void gestureStopped() {
    super.gestureStopped();
    listener.onScaleEnd(this, velocityX, velocityY);
  }

  @Override
  protected void reset() {
    super.reset();
    startSpan = 0;
    previousSpan = 0;
    currentSpan = 0;
    scaleFactor = 1;
  }

  /** Hears a pinch begin, go on and end. */
  public interface ScaleListener {
    boolean onScaleBegin(ScaleGestureDetector detector);

    boolean onScale(ScaleGestureDetector detector);

    void onScaleEnd(ScaleGestureDetector detector, float velocityX, float velocityY);
  }
}
