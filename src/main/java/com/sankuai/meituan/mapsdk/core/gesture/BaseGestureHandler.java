package com.sankuai.meituan.mapsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.Set;

/**
 * A multi-finger gesture that lasts: it starts ({@link #gestureStarted()}), is in progress while
 * the pointers move, and ends when too few pointers are left, on a cancel or when it is
 * interrupted ({@link #endScaling()}), with the velocity of the pointers at its end.
 *
 * @param <L> the listener type of the respective detector
 */
public abstract class BaseGestureHandler<L> extends MultiFingerGestureDetector<L> {

  public boolean isInProgress;
  public boolean interrupted;
  public VelocityTracker velocityTracker;
  public float velocityX;
  public float velocityY;

  public BaseGestureHandler(Context context, AndroidGesturesManager manager) {
    super(context, manager);
  }

  /** The gesture type ids that this detector handles (for the manager's exclusive sets). */
  public abstract Set<Integer> getGestureTypes();

  @Override
  public boolean handleTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) {
      // a gesture whose last events this detector did not see ends when a new one begins
      if (isInProgress) {
        endScaling();
      }
      reset();
    }
    if (velocityTracker != null) {
      velocityTracker.addMovement(event);
    }
    boolean handled = super.handleTouchEvent(event);
    if (interrupted) {
      interrupted = false;
      if (isInProgress) {
        endScaling();
      }
      return true;
    }
    if (isInProgress) {
      if (action == MotionEvent.ACTION_CANCEL
          || ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
          && getPointerCount() < getPointerState())) {
        endScaling();
        return true;
      }
    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      reset();
    }
    return handled;
  }

  /** Whether the gesture may start now for the given gesture type. */
  public boolean canExecute(int gestureType) {
    return isPointerAllowed(gestureType);
  }

  public void gestureStarted() {
    isInProgress = true;
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
  }

  /** Ends the gesture: its velocity (pixels a second) is kept for the end callback. */
  public void endScaling() {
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

  /** Ends a gesture in progress at the next event. */
  public void interrupt() {
    if (isInProgress) {
      interrupted = true;
    }
  }

  /** Forgets the values measured for the gesture. */
  public void reset() {
  }

  public boolean isInProgress() {
    return isInProgress;
  }
}
