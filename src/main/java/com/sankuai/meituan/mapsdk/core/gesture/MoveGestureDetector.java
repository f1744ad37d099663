package com.sankuai.meituan.mapsdk.core.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.Set;

/**
 * Detects one finger dragged across the view. The drag begins once the finger has moved farther
 * than the platform's touch slop from where it went down; the listener then hears each move as
 * the distance since the event before.
 */
public class MoveGestureDetector extends BaseGestureHandler<MoveGestureDetector.MoveListener> {

  /** The gesture type of a drag. */
  public static final int GESTURE_TYPE_MOVE = 13;
  private static final Set<Integer> GESTURE_TYPES = Collections.singleton(GESTURE_TYPE_MOVE);

  public float moveThreshold;
  public PointF downPoint;

  public MoveGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
    moveThreshold = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public Set<Integer> getGestureTypes() {
    return GESTURE_TYPES;
  }

  @Override
  public int getPointerState() {
    return 1;
  }

  @Override
  public boolean handleTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downPoint = new PointF(event.getX(), event.getY());
    }
    return super.handleTouchEvent(event);
  }

  @Override
  public boolean processScale() {
    MotionEvent current = getCurrentEvent();
    MotionEvent previous = getPreviousEvent();
    if (previous == null || downPoint == null) {
      return false;
    }
    if (isInProgress()) {
      return listener.onMove(this, previous.getX() - current.getX(), previous.getY() - current.getY());
    }
    if (canExecute(GESTURE_TYPE_MOVE)
        && Math.hypot(current.getX() - downPoint.x, current.getY() - downPoint.y) > moveThreshold) {
      if (listener.onMoveBegin(this)) {
        gestureStarted();
        return true;
      }
    }
    return false;
  }

  @Override
  public void endScaling() {
    super.endScaling();
    listener.onMoveEnd(this, velocityX, velocityY);
  }

  /** Hears a drag begin, go on (the distance moved since the event before) and end. */
  public interface MoveListener {
    boolean onMoveBegin(MoveGestureDetector detector);

    boolean onMove(MoveGestureDetector detector, float distanceX, float distanceY);

    void onMoveEnd(MoveGestureDetector detector, float velocityX, float velocityY);
  }
}
