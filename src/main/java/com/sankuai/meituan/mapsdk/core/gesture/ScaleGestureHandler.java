package com.sankuai.meituan.mapsdk.core.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

/**
 * Handle OnScaleListener.
 */
public final class ScaleGestureHandler
        extends BaseGestureHandler<ScaleGestureHandler.OnScaleListener>
{
    /**
     * Shared by every instance and publicly mutable, so changing it changes the gesture types of
     * all handlers.
     */
    public static final Set<Integer> gestureTypes = new HashSet<>();

    // handled gesture types: pinch scale (1) and double tap scale (15)
    static {
        gestureTypes.add(1);
        gestureTypes.add(15);
    }

    public GestureDetector doubleTapDetector;

    public boolean isScaling;
    public float spanThreshold;

    public PointF focusPoint;
    public float lastSpan;
    public float lastSpanX;
    public float lastSpanY;
    public float currentSpan;
    public float spanX;
    public float spanY;
    public float initialSpan;
    public float initialSpanX;
    public float initialSpanY;
    public float spanDelta;
    public float scaleFactor;
    public boolean isZoomingOut;

    public ScaleGestureHandler(Context context, AndroidGesturesManager gesturesManager) {
        super(context, gesturesManager);
        // onDoubleTapEvent returns true for every event of the second tap, so handleTouchEvent
        // reports those events as handled.
        doubleTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    isScaling = true;
                    // The second tap's down position stays the anchor for the whole double tap
                    // scale.
                    focusPoint = new PointF(e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /**
     * Set a threshold which needs to be exceeded before a new scale event is triggered.
     */
    public final void setSpanThresholdRes(int dimenRes) {
        // getDimension converts the dimension resource to pixels.
        setSpanThreshold(context.getResources().getDimension(dimenRes));
    }

    /**
     * Set a threshold which needs to be exceeded before a new scale event is triggered.
     */
    private void setSpanThreshold(float dx) {
        this.spanThreshold = dx;
    }

    /**
     * Get the gesture current scale factor.
     *
     * @return the current scale factor
     */
    public final float getScaleFactor() {
        return scaleFactor;
    }

    private float calculateScaleFactor(){
        boolean isZoomIn = false;
        if (isScaling) {
            // Moving the finger down zooms in: it is above the anchor with a shrinking span, or
            // below it with a growing span.
            if (getCurrentEvent().getY() < focusPoint.y && currentSpan < lastSpan ||
                getCurrentEvent().getY() > focusPoint.y && currentSpan > lastSpan) {
                isZoomIn = true;
            }
            // Half the relative span change, e.g. spans 120 after 100 give 0.1, so the factor is
            // 1.1 or 0.9. When lastSpan is 0, the division result is never used and 1 is returned.
            float multiFingerFactor = Math.abs(1 - (currentSpan / lastSpan))*0.5f;
            if (lastSpan > 0) {
                return isZoomIn ? (1.0f + multiFingerFactor) : (1.0f - multiFingerFactor);
            }
            return 1;
        }
        if (lastSpan > 0) {
            // A plain ratio for a pinch, e.g. 150 after 100 gives 1.5. A lastSpan of 0 yields a
            // neutral 1.
            return currentSpan / lastSpan;
        }
        return 1;
    }

    @Override
    public final Set<Integer> getGestureTypes() {
        return gestureTypes;
    }

    @Override
    public final int getPointerState() {
        if (isInProgress()) {
            // Double tap scaling works with one pointer and a pinch with two, matching
            // shouldInterrupt.
            return isScaling ? 1 : 2;
        } else {
            return 1;
        }
    }

    @Override
    public final boolean shouldInterrupt() {
        // A pinch is interrupted when fewer than two pointers remain. Double tap scaling continues
        // with one.
        return super.shouldInterrupt() || (!isScaling && getPointerCount() < 2);
    }

    @Override
    public final boolean processScale() {
        super.processScale();
        // an additional pointer during double tap scaling ends the gesture
        if (isInProgress() && isScaling && getPointerCount() > 1) {
            endScaling();
            return false;
        }
        // While double tap scaling is active, the spans are measured from the double tap position.
        PointF centroid = isScaling ? focusPoint : getFocalPoint();

        spanX = 0;
        spanY = 0;

        for (int i = 0; i < getPointerCount(); i++) {
            spanX += Math.abs(getCurrentEvent().getX(i) - centroid.x);
            spanY += Math.abs(getCurrentEvent().getY(i) - centroid.y);
        }
        // Twice the summed distances, e.g. pointers at x 0 and 100 around centroid 50 give spanX
        // 200.
        spanX *= 2;
        spanY *= 2;

        if (isScaling) {
            // In the case of Double Tap scaling, only spanY is used instead of the hypot.
            currentSpan = spanY;
        } else {
            currentSpan = (float) Math.hypot(spanX, spanY);
        }

        // A zero initialSpan marks the first sample after reset. If that span is itself 0, the
        // next sample is captured instead.
        if (initialSpan == 0) {
            initialSpan = currentSpan;
            initialSpanX = spanX;
            initialSpanY = spanY;
        }

        spanDelta = Math.abs(initialSpan - currentSpan);
        scaleFactor = calculateScaleFactor();
        isZoomingOut = scaleFactor < 1;

        boolean trackGesture = false;

        // onScale fires only while in progress with a real change. Otherwise the gesture begins
        // once the span has moved at least spanThreshold from the initial span.
        if (isInProgress() && currentSpan > 0 && Float.compare(scaleFactor, 1) != 0) {
            trackGesture = listener.onScale(this);
        } else if (canExecute(isScaling ? 15 : 1) && spanDelta >= spanThreshold) {
            trackGesture = listener.onScaleBegin(this);
            if (trackGesture) {
                gestureStarted();
            }
        }

        // Updated after the listeners run, so they still see the previous span in lastSpan.
        lastSpan = currentSpan;
        lastSpanX = spanX;
        lastSpanY = spanY;
        return trackGesture;
    }

    @Override
    public final void endScaling() {
        super.endScaling();
        // onScaleEnd runs before isScaling is cleared, so the listener can still tell a double tap
        // scale from a pinch.
        listener.onScaleEnd(this, velocityX, velocityY);
        isScaling = false;
    }

    @Override
    public final void reset() {
        super.reset();
        initialSpan = 0;
        scaleFactor = spanDelta = currentSpan = lastSpan = 0;
        // The factor ends at the neutral 1, not 0.
        scaleFactor = 1;
    }

    @Override
    public final boolean handleTouchEvent(MotionEvent event) {
        // update scaling flag
        int actionMasked = event.getActionMasked();
        // A second finger or a cancel ends double tap scaling. A lift before the gesture began
        // only drops the flag.
        if (isScaling) {
            switch (actionMasked) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_CANCEL:
                    if ( isInProgress() ){
                        interrupt();
                    }else {
                        isScaling = false;
                    }
                    break;
                default:
                    if (!isInProgress() && actionMasked == MotionEvent.ACTION_UP) {
                        isScaling = false;
                    }
            }
        }

        // The flag above changes before the base handler sees this event. A double tap down sets
        // it only after, so it takes effect from the next event.
        boolean handled = super.handleTouchEvent(event);
        handled |= doubleTapDetector.onTouchEvent(event);
        return handled;
    }

    /**
     * <p>
     * Interface for listening to scale gestures.
     * </p>
     * <p>
     * This listener is being used with {@link ScaleGestureHandler}.
     * </p>
     */
    public interface OnScaleListener {

        /**
         * Called when a scale gesture is underway (before {@link #onScaleEnd(ScaleGestureHandler, float, float)}).
         *
         * @param scaleGestureHandler the scale gesture handler that reports the scale gesture
         */
        boolean onScale(ScaleGestureHandler scaleGestureHandler);

        /**
         * Called when a scale gesture has started (before {@link #onScale(ScaleGestureHandler)}).
         *
         * @param scaleGestureHandler the scale gesture handler that reports the scale gesture
         */
        boolean onScaleBegin(ScaleGestureHandler scaleGestureHandler);

        /**
         * Called when a scale gesture has finished (after {@link #onScale(ScaleGestureHandler)}).
         *
         * @param velocityX  the horizontal velocity of the gesture
         * @param velocityY  the vertical velocity of the gesture
         * @param scaleGestureHandler the scale gesture handler that reports the scale gesture
         */
        void onScaleEnd(ScaleGestureHandler scaleGestureHandler, float velocityX, float velocityY);

    }

}
