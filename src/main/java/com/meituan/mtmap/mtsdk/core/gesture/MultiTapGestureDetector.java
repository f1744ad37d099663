package com.meituan.mtmap.mtsdk.core.gesture;

import android.content.Context;
import android.util.SparseArray;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Detects a tap of two or more fingers: all of them lift within the time threshold of the first
 * going down, none having moved farther than the movement threshold from where it went down. The
 * listener hears how many fingers tapped.
 */
public class MultiTapGestureDetector
    extends ThresholdGestureDetector<MultiTapGestureDetector.MultiTapListener> {

  /** The gesture type of a multi-finger tap. */
  public static final int GESTURE_TYPE_MULTI_FINGER_TAP = 4;

  public float multiTapMovementThreshold;
  public long multiTapTimeThreshold;
  /** The most pointers down at once during the tap. */
  public int lastPointersDownCount;
  public boolean invalidMovement;
  public final SparseArray<PointF> downPositions = new SparseArray<>();

  public MultiTapGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
  }

  public void setMovementThresholdResource(int dimenRes) {
    multiTapMovementThreshold = context.getResources().getDimension(dimenRes);
  }

  public void setTimeThreshold(long multiTapTimeThreshold) {
    this.multiTapTimeThreshold = multiTapTimeThreshold;
  }

  @Override
  protected boolean handleEvent(MotionEvent event) {
    super.handleEvent(event);
    int action = event.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        lastPointersDownCount = 1;
        invalidMovement = false;
        downPositions.clear();
        downPositions.put(event.getPointerId(0), new PointF(event.getX(), event.getY()));
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        int index = event.getActionIndex();
        downPositions.put(event.getPointerId(index), new PointF(event.getX(index), event.getY(index)));
        lastPointersDownCount = Math.max(lastPointersDownCount, event.getPointerCount());
        break;
      case MotionEvent.ACTION_MOVE:
        for (int i = 0; i < event.getPointerCount(); i++) {
          PointF down = downPositions.get(event.getPointerId(i));
          if (down != null && Math.hypot(event.getX(i) - down.x, event.getY(i) - down.y) > multiTapMovementThreshold) {
            invalidMovement = true;
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        boolean tapped = lastPointersDownCount > 1 && !invalidMovement
            && getEventDuration() <= multiTapTimeThreshold
            && canExecute(GESTURE_TYPE_MULTI_FINGER_TAP);
        int count = lastPointersDownCount;
        lastPointersDownCount = 0;
        downPositions.clear();
        if (tapped) {
          return listener.onMultiTap(this, count);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        lastPointersDownCount = 0;
        downPositions.clear();
        break;
      default:
        break;
    }
    return false;
  }

  /** Hears a tap of several fingers. */
  public interface MultiTapListener {
    boolean onMultiTap(MultiTapGestureDetector gesture, int pointerCount);
  }
}
