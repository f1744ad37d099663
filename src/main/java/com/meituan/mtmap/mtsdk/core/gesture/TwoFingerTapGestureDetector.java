package com.meituan.mtmap.mtsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detects a tap of exactly two fingers: both lift before a press would become a long press,
 * neither having moved farther than the platform's touch slop. The listener hears where the
 * fingers' centre was.
 */
public class TwoFingerTapGestureDetector
    extends ThresholdGestureDetector<TwoFingerTapGestureDetector.TwoFingerTapListener> {

  /** The gesture type of a multi-finger tap, which a two-finger tap is. */
  public static final int GESTURE_TYPE_MULTI_FINGER_TAP = 4;

  public final float movementThreshold;
  public final long timeThreshold;
  public int maxPointers;
  public boolean moved;
  public float focusX;
  public float focusY;
  public float[] downX = new float[2];
  public float[] downY = new float[2];

  public TwoFingerTapGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
    movementThreshold = ViewConfiguration.get(context).getScaledTouchSlop();
    timeThreshold = ViewConfiguration.getLongPressTimeout();
  }

  @Override
  protected boolean handleEvent(MotionEvent event) {
    super.handleEvent(event);
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        maxPointers = 1;
        moved = false;
        downX[0] = event.getX();
        downY[0] = event.getY();
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        maxPointers = Math.max(maxPointers, event.getPointerCount());
        if (event.getPointerCount() == 2) {
          downX[1] = event.getX(1);
          downY[1] = event.getY(1);
          focusX = (event.getX(0) + event.getX(1)) / 2;
          focusY = (event.getY(0) + event.getY(1)) / 2;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        for (int i = 0; i < Math.min(2, event.getPointerCount()); i++) {
          if (Math.hypot(event.getX(i) - downX[i], event.getY(i) - downY[i]) > movementThreshold) {
            moved = true;
          }
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        if (event.getPointerCount() == 2 && event.getActionIndex() == 0) {
          downX[0] = downX[1];
          downY[0] = downY[1];
        }
        break;
      case MotionEvent.ACTION_UP:
        boolean tapped = maxPointers == 2 && !moved && getEventDuration() <= timeThreshold
            && canExecute(GESTURE_TYPE_MULTI_FINGER_TAP);
        maxPointers = 0;
        if (tapped) {
          return listener.onTwoFingerTap(this, focusX, focusY);
        }
        break;
      default:
        break;
    }
    return false;
  }

  /** Hears a tap of two fingers at their centre. */
  public interface TwoFingerTapListener {
    boolean onTwoFingerTap(TwoFingerTapGestureDetector detector, float focusX, float focusY);
  }
}
