/*
 * Turns raw Android touch events into calls on the map engine. onTouchEvent first tracks how many
 * fingers are down and reports each change to the engine. It then passes the event to an
 * AndroidGesturesManager, whose registered inner listeners turn taps, scrolls, flings, pinches,
 * single-finger zooms, rotations, shoves and long-press drags into emit calls on INativeEngine.
 * Pinch, zoom, rotate and pitch calls carry a phase of 0 at begin, 1 while moving and 2 at end.
 * The listeners share the handler's engine, listener set and gesturesEnabled flag, and several
 * keep running totals that are reset at the start or end of a gesture.
 */
package com.sankuai.meituan.mapsdk.mt.input;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.sankuai.meituan.mapsdk.core.gesture.AndroidGesturesManager;
import com.sankuai.meituan.mapsdk.core.gesture.LongPressGestureDetector;
import com.sankuai.meituan.mapsdk.core.gesture.MultiFingerTapGestureDetector;
import com.sankuai.meituan.mapsdk.core.gesture.NoopGestureDetector;
import com.sankuai.meituan.mapsdk.core.gesture.RotateGestureDetector;
import com.sankuai.meituan.mapsdk.core.gesture.ScaleGestureHandler;
import com.sankuai.meituan.mapsdk.core.gesture.ShoveGestureDetector;
import com.sankuai.meituan.mapsdk.core.gesture.StandardGestureDetector;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapGestureListener;
import com.sankuai.meituan.mapsdk.maps.model.PointD;
import com.sankuai.meituan.mapsdk.mt.engine.INativeEngine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 基于 AndroidGesturesManager 的手势处理，将手势事件转发给 INativeEngine.
 */
public final class TouchGestureHandler {
    /**
     * Static, so the same list is shared by every handler and passed as-is to each gesture manager
     * in the constructor; it is filled once when the class loads.
     */
    public static final List<Set<Integer>> fingerCombos = new ArrayList<>();

    static {
        // 交给 AndroidGesturesManager 的手势 id 组合
        Set<Integer> fingers1 = new HashSet<>();
        fingers1.add(2);
        fingers1.add(3);
        fingers1.add(0);

        Set<Integer> fingers2 = new HashSet<>();
        fingers2.add(3);
        fingers2.add(1);
        fingers2.add(0);

        Set<Integer> fingers3 = new HashSet<>();
        fingers3.add(2);
        fingers3.add(14);
        fingers3.add(0);

        Set<Integer> fingers4 = new HashSet<>();
        fingers4.add(14);
        fingers4.add(1);
        fingers4.add(0);

        // Four sets are registered, in this order, before any handler is constructed.
        fingerCombos.add(fingers1);
        fingerCombos.add(fingers2);
        fingerCombos.add(fingers3);
        fingerCombos.add(fingers4);
    }

    public AndroidGesturesManager gestureManager;
    /**
     * Last finger count sent to the engine, starting at 0; used only to suppress repeated reports
     * of the same count.
     */
    public int fingerCount;
    /**
     * A copy-on-write set lets callbacks iterate while listeners are added or removed from another
     * thread without a ConcurrentModificationException, and adding the same listener twice keeps
     * one entry.
     */
    public Set<MapGestureListener> listeners = new CopyOnWriteArraySet<>();
    public INativeEngine engine;
    /**
     * Volatile because setGesturesEnabled may run on a different thread from the gesture callbacks
     * that read it; starts false.
     */
    public volatile boolean gesturesEnabled = false;

    /**
     * engine is assigned before any listener is created, and the inner listeners read it and the
     * shared fields through this handler.
     */
    public TouchGestureHandler(Context context, INativeEngine engine) {
        this.engine = engine;
        gestureManager = new AndroidGesturesManager(context);
        gestureManager.setExclusiveIdSets(fingerCombos);
        gestureManager.addMultiTapListener(new TwoFingerTapListener());
        gestureManager.addScaleListener(new PinchListener());
        gestureManager.addShoveListener(new PitchListener());
        gestureManager.setNoopListener(new NoopGestureListener());
        gestureManager.addRotateListener(new RotateListener());
        gestureManager.setStandardGestureListener(new GestureListener());
        gestureManager.addOnLongPressListener(new DragListener());
    }

    /**
     * A null event returns false without changing the finger count or reaching the gesture
     * manager.
     */
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        // The count is updated before dispatch, so the engine gets the new finger count before any
        // gesture callback for the same event.
        updateFingerCount(motionEvent);

        return gestureManager.onTouchEvent(motionEvent);
    }

    /**
     * Only down, up and cancel actions change the count; for example two fingers down then a third
     * gives 1, then 3, each sent once.
     */
    private void updateFingerCount(MotionEvent motionEvent) {
        int fingers = 0;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                fingers = motionEvent.getPointerCount();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                fingers = motionEvent.getPointerCount();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // On ACTION_POINTER_UP the event still includes the lifting pointer, so three
                // pointers with one leaving gives a count of 2.
                fingers = motionEvent.getPointerCount() - 1;
                break;
            }
            // Up and cancel leave fingers at 0, so the engine is told 0 when the last finger lifts
            // or the gesture is cancelled.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                break;
            }
            // Moves and other actions return early so they never reset or re-emit the count.
            default:
                return;
        }
        // Only a change is emitted; two ACTION_DOWN events with one pointer each send 1 once.
        if (fingers != fingerCount) {
            fingerCount = fingers;
            engine.emitFingerCount(fingerCount);
        }
    }

    public final void addListener(MapGestureListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public final void removeListener(MapGestureListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns the live set, so callers that modify it change the handler's listeners directly.
     */
    public final Set<MapGestureListener> getListeners() {
        return listeners;
    }

    public final void setGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    /**
     * 基础手势
     */
    public final class GestureListener implements StandardGestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            if (!gesturesEnabled) {
                for (MapGestureListener listener : listeners) {
                    motionEvent.getX();
                    motionEvent.getY();
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // The engine is called with phase 2 before the listener loop, whether or not
            // gesturesEnabled is set.
            engine.emitSingleTap(motionEvent.getX(), motionEvent.getY(), 2);
            if (!gesturesEnabled) {
                for (MapGestureListener listener : listeners) {
                    motionEvent.getX();
                    motionEvent.getY();
                }
            }
            return true;
        }


        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            if (!gesturesEnabled) {
                for (MapGestureListener listener : listeners) {
                    motionEvent.getX();
                    motionEvent.getY();
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            engine.emitLongPress(x, y, 2);
            if (!gesturesEnabled) {
                for (MapGestureListener listener : listeners) {
                }
            }
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            // Only the ACTION_UP of the second tap emits, so a double tap reaches the engine once
            // at lift; its down and move events return false.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                engine.emitDoubleTap(x, y, 2);
                if (!gesturesEnabled) {
                    for (MapGestureListener listener : listeners) {
                    }
                }
                return true;
            }

            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX,
                                float distanceY) {

            final int pointerCount = motionEvent1.getPointerCount();
            // Only single-pointer moves emit a pan here, with phase 1; moves with more pointers
            // send nothing from this method.
            if (pointerCount == 1) {
                engine.emitPan(-distanceX, -distanceY, 0.0, 0.0, 1);
            }

            if (!gesturesEnabled) {
                for (MapGestureListener listener : listeners) {
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent touchEvent, MotionEvent event, float velocityX, float velocityY) {
            // Either event may be null, in which case no pan is sent and the fling is reported as
            // not handled.
            if (touchEvent == null || event == null) {
                return false;
            }
            // Translation runs from the first event to the current one; from (100,200) to
            // (160,150) it is (60,-50), sent with both velocities and phase 2.
            float translationX = event.getX() - touchEvent.getX();
            float translationY = event.getY() - touchEvent.getY();

            engine.emitPan(translationX, translationY, velocityX, velocityY, 2);

            if (!gesturesEnabled) {
                for (MapGestureListener listener : listeners) {
                }
            }
            return true;
        }
    }

    /**
     * 缩放手势，包括单指缩放和双指捏合
     */
    public final class PinchListener implements ScaleGestureHandler.OnScaleListener {
        /**
         * Chosen at scale begin by pointer count and cleared in onScaleEnd; while true, onScale
         * and onScaleEnd send zoom calls instead of pinch calls.
         */
        public boolean singleFingerZoom = false;
        /**
         * Product of every scale factor since begin; factors 1.1 then 1.2 give 1.32, and it
         * restarts at 1.0 at begin and end.
         */
        public float cumulativeScale = 1.0f;
        public float scaleFactor = 1.0f;
        public PointD zoomCenter = null;
        public long lastEventTime = 0L;
        /**
         * Last computed scale rate, kept between onScale calls so onScaleEnd can scale it into a
         * fling value.
         */
        public double  velocity = 0.0;

        private PinchListener() {
        }

        /**
         * Sends the starting center or the finger positions with phase 0 and resets the
         * per-gesture totals; a null current event ends the begin with false.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureHandler detector) {
            MotionEvent event = detector.getCurrentEvent();
            if (null == event) {
                return false;
            }
            // One pointer means single-finger zoom; this also sets the static flag on
            // StandardGestureDetector that other code can read.
            if (detector.getPointerCount() == 1) {
                singleFingerZoom = true;
                StandardGestureDetector.singleFingerZooming = true;
            }
            lastEventTime = event.getEventTime();
            scaleFactor = 1.0f;
            cumulativeScale = 1.0f;

            // A two-pointer begin does not clear singleFingerZoom, so it relies on onScaleEnd
            // having cleared it after the previous gesture.
            if (singleFingerZoom) {
                zoomCenter = new PointD(event.getX(), event.getY());
                engine.emitSingleFingerZoom(zoomCenter, null, 0);
            } else {
                PointD[] pinches = new PointD[event.getPointerCount()];
                for (int i = 0; i < event.getPointerCount(); i++) {
                    pinches[i] = new PointD(event.getX(i), event.getY(i));
                }
                engine.emitPinch(cumulativeScale, 0.0, pinches, 0);
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureHandler detector) {
            MotionEvent event = detector.getCurrentEvent();
            if (null == event) {
                return false;
            }

            // Single-finger zoom keeps the starting point as center and sends the current point
            // each time; the scale factor is not read.
            if (singleFingerZoom) {
                PointD currentPoint = new PointD(event.getX(), event.getY());
                engine.emitSingleFingerZoom(zoomCenter, currentPoint, 1);
            } else {
                scaleFactor = detector.getScaleFactor();
                // The engine always gets the running product, not the per-event factor.
                cumulativeScale *= scaleFactor;

                PointD[] pinches = new PointD[event.getPointerCount()];
                for (int i = 0; i < event.getPointerCount(); i++) {
                    pinches[i] = new PointD(event.getX(i), event.getY(i));
                }
                engine.emitPinch(cumulativeScale, 0.0, pinches, 1);

                long currentTime = event.getEventTime();
                long deltaTime = currentTime - lastEventTime;
                // Clamped to 0.1 ms so equal event times cannot divide by zero.
                double deltaTimeSeconds = Math.max(deltaTime / 1000.0, 0.0001);
                // For example a factor of 1.05 over 20 ms gives 1.05 / 0.02 = 52.5.
                velocity = scaleFactor / deltaTimeSeconds;
                lastEventTime = currentTime;
            }
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureHandler detector, float velocityX, float velocityY) {
            MotionEvent event = detector.getCurrentEvent();
            if (null == event) {
                return;
            }
            if (singleFingerZoom) {
                PointD currentPoint = new PointD(event.getX(), event.getY());
                engine.emitSingleFingerZoom(zoomCenter, currentPoint, 2);
                zoomCenter = null;
            } else {
                PointD[] pinches = new PointD[event.getPointerCount()];
                for (int i = 0; i < event.getPointerCount(); i++) {
                    pinches[i] = new PointD(event.getX(i), event.getY(i));
                }
                // A release speed under 300 drops the pinch velocity to 0, so slow lifts send no
                // fling; for example velocities (200,100) give about 223.6.
                double speed = Math.hypot(velocityX, velocityY);
                if (speed < 300.0) {
                    velocity = 0.0;
                } else {
                    // Direction comes from the last factor: 52.5 with a last factor of 1.05 gives
                    // 7.875, and with 0.95 gives -7.875.
                    double sign = Math.signum(scaleFactor - 1.0f);
                    velocity = velocity * sign * 0.15;
                }
                engine.emitPinch(cumulativeScale, velocity, pinches, 2);
            }
            // All per-gesture state is cleared here, for both zoom modes, after the end call.
            singleFingerZoom = false;
            cumulativeScale = 1.0f;
            scaleFactor = 1.0f;
            velocity = 0.0;
            zoomCenter = null;
        }
    }

    public final class RotateListener implements RotateGestureDetector.RotateListener {
        /**
         * Degrees turned since the rotation began; sent to the engine in radians with the sign
         * flipped.
         */
        public double angle = 0.0;

        private RotateListener() {
        }

        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            MotionEvent event = detector.getCurrentEvent();
            // Only two-pointer events are used; with any other count no rotate call is made.
            if (event == null || event.getPointerCount() != 2) {
                return false;
            }
            PointD[] rotates = toPointDs(event);
            // Begin assigns rather than adds, so each rotation starts from the detector's measured
            // angle.
            angle = detector.rotationDegreesSinceFirst;
            // For example 30 degrees becomes -0.5236 radians.
            engine.emitRotate(rotates, -Math.toRadians(angle), 0.0, 0);
            return true;
        }

        private PointD[] toPointDs(MotionEvent event) {
            PointD[] result = new PointD[event.getPointerCount()];
            for (int i = 0; i < event.getPointerCount(); i++) {
                result[i] = new PointD(event.getX(i), event.getY(i));
            }
            return result;
        }

        @Override
        public boolean onRotate(RotateGestureDetector detector, float currentRotateAngle, float focusX) {
            MotionEvent event = detector.getCurrentEvent();
            if (event == null || event.getPointerCount() != 2) {
                return false;
            }
            PointD[] rotates = toPointDs(event);
            // Each step's angle is added, so steps of 5 and 3 after a start of 10 give 18 degrees.
            angle += currentRotateAngle;
            engine.emitRotate(rotates, -Math.toRadians(angle), 0.0, 1);
            return true;
        }

        @Override
        public void onRotateEnd(RotateGestureDetector detector, float velocityX, float velocityY) {
            MotionEvent event = detector.getCurrentEvent();
            if (event == null || event.getPointerCount() != 2) {
                return;
            }
            PointD[] rotates = toPointDs(event);
            // Sends the final total with phase 2, then zeroes it for the next gesture.
            engine.emitRotate(rotates, -Math.toRadians(this.angle), 0.0, 2);
            this.angle = 0.0;
        }
    }

    public final class PitchListener implements ShoveGestureDetector.ShoveListener {
        /**
         * Running sum of the shove angle steps, zeroed at each begin.
         */
        public double pitchAngle = 0.0;

        private PitchListener() {
        }

        @Override
        public boolean onShoveBegin(ShoveGestureDetector pitchGestureDetector) {
            MotionEvent event = pitchGestureDetector.getCurrentEvent();
            if (null != event) {
                engine.emitPitch(0.0, 0.0, 0);
            }
            // Reset even when the current event is null, in which case no begin call reaches the
            // engine.
            pitchAngle = 0.0;
            return true;
        }

        @Override
        public boolean onShove(ShoveGestureDetector pitchGestureDetector, float currentPitchAngle, float focusY) {
            // Each step adds to the total, so steps of 2 and 3 send 2 and then 5.
            pitchAngle += currentPitchAngle;
            engine.emitPitch(0.0, pitchAngle, 1);
            return true;
        }

        @Override
        public void onShoveEnd(ShoveGestureDetector pitchGestureDetector, float velocityX, float velocityY) {
            // The end call sends zeros with phase 2 rather than the total, and pitchAngle is left
            // until the next begin.
            engine.emitPitch(0.0, 0.0, 2);
        }
    }

    /**
     * Overrides no methods; it is only registered so the gesture manager has a noop listener set.
     */
    public static final class NoopGestureListener implements NoopGestureDetector.NoopListener {
        private NoopGestureListener() {
        }
    }

    public final class DragListener implements LongPressGestureDetector.LongPressListener {

        private DragListener() {
        }

        @Override
        public boolean onLongPress2(int currentX, int currentY, int phase) {
            // Phase 1 and 2 pass through unchanged; any other value is sent as 0.
            int iphase = 0;
            if (phase == 1) {
                iphase = 1;
            } else if (phase == 2) {
                iphase = 2;
            }
            engine.emitDrag(currentX, currentY, iphase);

            return true;
        }
    }

    public final class TwoFingerTapListener implements MultiFingerTapGestureDetector.TwoFingerTapListener {

        private TwoFingerTapListener() {
        }

        @Override
        public boolean onTwoFingerTap(MultiFingerTapGestureDetector gesture, int pointerCount) {
            // Only exactly two pointers are handled; other counts return false and send nothing.
            if (pointerCount != 2) {
                return false;
            }
            // The focal point is used for both positions in the array, since the tap is sent as
            // one point.
            PointF point = gesture.getFocalPoint();
            PointD singlepoint = new PointD(point.x, point.y);
            PointD[] pinches = new PointD[]{singlepoint, singlepoint};
            engine.emitTwoFingerTap(pointerCount, pinches, 2);
            return true;
        }
    }

}
