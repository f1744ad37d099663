package com.sankuai.meituan.mapsdk.core.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A detector of gestures made with one or more fingers. It keeps the ids of the pointers that are
 * down, in the order they went down, and lets a subclass look at each move once as many pointers
 * as it needs ({@link #getPointerState()}) are down and no two of them are closer than the span
 * threshold.
 *
 * @param <L> the listener type of the respective detector
 */
public abstract class MultiFingerGestureDetector<L> extends BaseGestureDetector<L> {

  /** The ids of the pointers that are down. */
  public final List<Integer> pointerIds = new ArrayList<>();

  /** Two pointers closer than this (pixels) make no multi-finger gesture. */
  public float multiFingerSpanThreshold;

  public MultiFingerGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
  }

  @Override
  public boolean handleEvent(MotionEvent event) {
    return handleTouchEvent(event);
  }

  /**
   * Follows the pointers going down and up; on a move with enough pointers down that are not
   * too close together, {@link #processScale()} decides whether the move is handled.
   */
  public boolean handleTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        pointerIds.clear();
        pointerIds.add(event.getPointerId(event.getActionIndex()));
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        pointerIds.add(event.getPointerId(event.getActionIndex()));
        break;
      case MotionEvent.ACTION_POINTER_UP:
        pointerIds.remove(Integer.valueOf(event.getPointerId(event.getActionIndex())));
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        pointerIds.clear();
        break;
      default:
        break;
    }
    if (action == MotionEvent.ACTION_MOVE && getPointerCount() >= getPointerState()
        && getCurrentEvent() != null && !shouldInterrupt()) {
      return processScale();
    }
    return false;
  }

  /** How many pointers the gesture needs. */
  public int getPointerState() {
    return 2;
  }

  /** Whether the pointers down make no gesture: two of them closer than the span threshold. */
  public boolean shouldInterrupt() {
    MotionEvent event = getCurrentEvent();
    if (event == null || multiFingerSpanThreshold <= 0) {
      return false;
    }
    int count = event.getPointerCount();
    for (int i = 0; i < count; i++) {
      for (int j = i + 1; j < count; j++) {
        float dx = event.getX(i) - event.getX(j);
        float dy = event.getY(i) - event.getY(j);
        if (Math.hypot(dx, dy) < multiFingerSpanThreshold) {
          return true;
        }
      }
    }
    return false;
  }

  /** Looks at a move; true when the gesture handled it. */
  public boolean processScale() {
    return false;
  }

  /** The number of pointers down. */
  public int getPointerCount() {
    return pointerIds.size();
  }

  /** The centre of the pointers of the current event. */
  public PointF getFocalPoint() {
    return PointerUtils.calculateCentroid(getCurrentEvent());
  }

  /** Sets the span threshold from a dimension resource. */
  public void setSpanThresholdResource(int dimenRes) {
    multiFingerSpanThreshold = context.getResources().getDimension(dimenRes);
  }
}
