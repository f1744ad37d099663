package com.meituan.mtmap.mtsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;

import java.util.Set;

/**
 * The renderer's gesture detectors' base: it keeps a copy of the current and the previous event
 * and hands each event to the detector, which calls its listener.
 *
 * @param <L> the listener type of the respective detector
 */
public abstract class BaseGestureDetector<L> {

  public final Context context;
  public final AndroidGesturesManager manager;
  public MotionEvent previousEvent;
  public MotionEvent currentEvent;
  /** Milliseconds from the gesture's ACTION_DOWN to the current event. */
  public long eventDuration;
  public boolean enabled = true;
  public L listener;

  public BaseGestureDetector(Context context, AndroidGesturesManager manager) {
    this.context = context;
    this.manager = manager;
  }

  public boolean onTouchEvent(MotionEvent event) {
    if (event == null) {
      return false;
    }
    if (previousEvent != null) {
      previousEvent.recycle();
    }
    previousEvent = currentEvent;
    currentEvent = MotionEvent.obtain(event);
    eventDuration = currentEvent.getEventTime() - currentEvent.getDownTime();
    return handleEvent(event);
  }

  protected abstract boolean handleEvent(MotionEvent event);

  /**
   * Whether the gesture of the given type may run: a listener is set, the detector is enabled and
   * no detector handling a type of the same gesture type set is in progress.
   */
  public boolean canExecute(int gestureType) {
    if (listener == null || !enabled) {
      return false;
    }
    for (Set<Integer> typeSet : manager.getGestureTypeSets()) {
      if (!typeSet.contains(gestureType)) {
        continue;
      }
      for (BaseGestureDetector detector : manager.getDetectors()) {
        if (detector != this && detector instanceof ProgressiveGestureDetector) {
          ProgressiveGestureDetector progressive = (ProgressiveGestureDetector) detector;
          if (progressive.isInProgress()) {
            for (Integer type : typeSet) {
              if (progressive.getGestureTypes().contains(type)) {
                return false;
              }
            }
          }
        }
      }
    }
    return true;
  }

  public void setListener(L listener) {
    this.listener = listener;
  }

  public MotionEvent getCurrentEvent() {
    return currentEvent;
  }

  public MotionEvent getPreviousEvent() {
    return previousEvent;
  }

  public long getEventDuration() {
    return eventDuration;
  }
}
