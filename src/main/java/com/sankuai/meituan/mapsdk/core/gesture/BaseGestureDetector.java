package com.sankuai.meituan.mapsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

/**
 * Provides a similar way to interact with all available gesture detectors.
 *
 * @param <L> the listener type of the a respective detector
 */
public abstract class BaseGestureDetector<L> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public Context context;
  public WindowManager windowManager;

  /**
   * Copies owned and recycled by this detector. previousEvent is the copy of the event that came
   * just before currentEvent.
   */
  public MotionEvent previousEvent;
  public MotionEvent currentEvent;

  /**
   * Milliseconds from the gesture's ACTION_DOWN to the current event.
   */
  public long eventDuration;

  /**
   * If true, respect {@link #isPointerAllowed(int)}, otherwise ignore any event.
   */
  public boolean enabled;

  public AndroidGesturesManager manager;


  public L listener;

  public BaseGestureDetector(Context context, AndroidGesturesManager manager) {
    if (PatchProxy.isSupport(new Object[]{context, manager}, this, changeQuickRedirect, 14379554)) {
      PatchProxy.accessDispatch(new Object[]{context, manager}, this, changeQuickRedirect, 14379554);
      return;
    }
    enabled = true;
    this.context = context;
    this.manager = manager;
    // Requires a non-null context, which is dereferenced here.
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
  }

  public final boolean onTouchEvent(MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 14557404)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 14557404);
    }
    return processEvent(event);
  }

  public abstract boolean handleEvent(MotionEvent event);

  private boolean processEvent(MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 3686281)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 3686281);
    }
    // A null event is dropped and leaves the stored history untouched.
    if (event == null) {
      return false;
    }

    if (previousEvent != null) {
      previousEvent.recycle();
      previousEvent = null;
    }

    if (currentEvent != null) {
      // Takes a copy before recycling, because a recycled MotionEvent must not be read again.
      previousEvent = MotionEvent.obtain(currentEvent);
      currentEvent.recycle();
      currentEvent = null;
    }

    // Stores a copy because the framework may reuse the passed event after dispatch.
    currentEvent = MotionEvent.obtain(event);
    eventDuration = currentEvent.getEventTime() - currentEvent.getDownTime();

    // handleEvent receives the caller's event, not the stored copy.
    return handleEvent(event);
  }

  /**
   * Returns {@code true} if a listener is set, this detector is enabled and no detector handling
   * a gesture type that shares an exclusive set with the given one is in progress.
   */
  public boolean isPointerAllowed(int pointerId) {
    if (PatchProxy.isSupport(new Object[]{pointerId}, this, changeQuickRedirect, 11468024)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{pointerId}, this, changeQuickRedirect, 11468024);
    }
    // If the detector is not listening we return false to ignore this event.
    if (listener == null || !enabled) {
      return false;
    }

    // For each exclusive set containing this id, a detector in progress on any type from that set
    // blocks it. With the set {1, 2}, id 1 is refused while a detector handling type 2 or type 1
    // is in progress.
    for (Set<Integer> exclusiveIdSet : manager.getExclusiveIdSets()) {
      if (exclusiveIdSet.contains(pointerId)) {
        for (Integer id : exclusiveIdSet) {
          for (BaseGestureDetector detector : manager.getDetectors()) {
            if (detector instanceof BaseGestureHandler) {
              BaseGestureHandler gestureDetector = (BaseGestureHandler) detector;
              if (gestureDetector.getGestureTypes().contains(id) && gestureDetector.isInProgress()) {
                return false;
              }
            }
          }
        }
      }
    }

    return true;
  }

  public final void setListener(L listener) {
    this.listener = listener;
  }

  public MotionEvent getCurrentEvent() {
    return currentEvent;
  }

  public MotionEvent getPreviousEvent() {
    return previousEvent;
  }

  public final long getEventDuration() {
    return eventDuration;
  }

  public AndroidGesturesManager getManager() {
    return manager;
  }
}
