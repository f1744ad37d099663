package com.meituan.mtmap.mtsdk.core.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A detector of gestures made with one or more fingers. It keeps the ids of the pointers that are
 * down and lets a subclass look at each move once as many pointers as it needs are down and no
 * two of them are closer than the span threshold.
 *
 * @param <L> the listener type of the respective detector
 */
public abstract class ThresholdGestureDetector<L> extends BaseGestureDetector<L> {

  public final List<Integer> pointerIds = new ArrayList<>();
  /** Two pointers closer than this (pixels) make no multi-finger gesture. */
  public float spanThreshold;

  public ThresholdGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
  }

  public void setSpanThresholdResource(int dimenRes) {
    spanThreshold = context.getResources().getDimension(dimenRes);
  }

  @Override
  protected boolean handleEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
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
    if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getPointerCount() >= getRequiredPointersCount()
        && !isSpanBelowThreshold()) {
      return analyzeMovement();
    }
    return false;
  }

  /** How many pointers the gesture needs. */
  protected int getRequiredPointersCount() {
    return 2;
  }

  /** Looks at a move; true when the gesture handled it. */
  protected boolean analyzeMovement() {
    return false;
  }

  /** Whether two pointers of the current event are closer than the span threshold. */
  protected boolean isSpanBelowThreshold() {
    MotionEvent event = getCurrentEvent();
    if (event == null || spanThreshold <= 0) {
      return false;
    }
    for (int i = 0; i < event.getPointerCount(); i++) {
      for (int j = i + 1; j < event.getPointerCount(); j++) {
        if (Math.hypot(event.getX(i) - event.getX(j), event.getY(i) - event.getY(j)) < spanThreshold) {
          return true;
        }
      }
    }
    return false;
  }

  public int getPointerCount() {
    return pointerIds.size();
  }

  /** The centre of the pointers of the current event. */
  public PointF getFocalPoint() {
    return centroid(getCurrentEvent());
  }

  /** The centre of the pointers of an event. */
  static PointF centroid(MotionEvent event) {
    float x = 0;
    float y = 0;
    for (int i = 0; i < event.getPointerCount(); i++) {
      x += event.getX(i);
      y += event.getY(i);
    }
    return new PointF(x / event.getPointerCount(), y / event.getPointerCount());
  }
}
