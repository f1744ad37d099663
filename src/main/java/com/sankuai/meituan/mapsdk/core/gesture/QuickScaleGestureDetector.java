package com.sankuai.meituan.mapsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Detects a quick scale: a double tap whose second finger stays down and drags up or down to
 * zoom. The platform's scale detector measures it; the listener hears only its quick scales.
 */
public class QuickScaleGestureDetector extends BaseGestureDetector<QuickScaleGestureDetector.QuickScaleListener> {

  /** The gesture type of a quick scale. */
  public static final int GESTURE_TYPE_QUICK_SCALE = 15;

  public final ScaleGestureDetector scaleDetector;
  public boolean inQuickScale;

  public QuickScaleGestureDetector(Context context, AndroidGesturesManager manager) {
    super(context, manager);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
        // a scale made with one finger is a quick scale; two fingers make a pinch
        inQuickScale = getCurrentEvent() != null && getCurrentEvent().getPointerCount() == 1 && isPointerAllowed(GESTURE_TYPE_QUICK_SCALE)
            && listener.onQuickScaleBegin(QuickScaleGestureDetector.this, detector.getFocusX(), detector.getFocusY());
        return inQuickScale;
      }

      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        return inQuickScale && listener != null
            && listener.onQuickScale(QuickScaleGestureDetector.this, detector.getScaleFactor());
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {
        if (inQuickScale) {
          inQuickScale = false;
          if (listener != null) {
            listener.onQuickScaleEnd(QuickScaleGestureDetector.this);
          }
        }
      }
    });
    scaleDetector.setQuickScaleEnabled(true);
  }

  @Override
  public boolean handleEvent(MotionEvent event) {
    return scaleDetector.onTouchEvent(event) && inQuickScale;
  }

  /** Hears a quick scale begin at a point, scale by a factor since the event before, and end. */
  public interface QuickScaleListener {
    boolean onQuickScaleBegin(QuickScaleGestureDetector detector, float focusX, float focusY);

    boolean onQuickScale(QuickScaleGestureDetector detector, float scaleFactor);

    void onQuickScaleEnd(QuickScaleGestureDetector detector);
  }
}
