package com.meituan.mtmap.mtsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.Set;

/**
 * A multi-finger gesture that lasts: it starts ({@link #gestureStarted()}), is in progress while
 * the pointers move, and ends when too few pointers are left or on a cancel
 * ({@link #gestureStopped()}), with the velocity of the pointers at its end.
 *
 * @param <L> the listener type of the respective detector
 */
public abstract class ProgressiveGestureDetector<L> extends ThresholdGestureDetector<L> {

  public boolean isInProgress;
  public VelocityTracker velocityTracker;
  public float velocityX;
  public float velocityY;

  public ProgressiveGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
  }

  /** The gesture types that this detector handles. */
  protected abstract Set<Integer> getGestureTypes();

  @Override
  protected boolean handleEvent(MotionEvent event) {
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) {
      if (isInProgress) {
        gestureStopped();
      }
      reset();
    }
    if (velocityTracker != null) {
      velocityTracker.addMovement(event);
    }
    boolean handled = super.handleEvent(event);
    if (isInProgress && (action == MotionEvent.ACTION_CANCEL
        || ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
        && getPointerCount() < getRequiredPointersCount()))) {
      gestureStopped();
      return true;
    }
    return handled;
  }

  protected void gestureStarted() {
    isInProgress = true;
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
  }

  /** Ends the gesture; its velocity (pixels a second) is kept for the end callback. */
  protected void gestureStopped() {
    isInProgress = false;
    if (velocityTracker != null) {
      velocityTracker.computeCurrentVelocity(1000);
      velocityX = velocityTracker.getXVelocity();
      velocityY = velocityTracker.getYVelocity();
      velocityTracker.recycle();
      velocityTracker = null;
    }
    reset();
  }

  /** Forgets the values measured for the gesture. */
  protected void reset() {
  }

  public boolean isInProgress() {
    return isInProgress;
  }
}
