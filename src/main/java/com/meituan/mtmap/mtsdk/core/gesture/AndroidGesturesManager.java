/*
 * Builds eight map gesture detectors, applies default thresholds to them and passes each
 * MotionEvent to them in a fixed order. A shared inMultiTouch flag, set when a second pointer goes
 * down, keeps the move detector from seeing events until an up or cancel ends the gesture. The
 * listener methods each forward to the one matching detector. Gesture type sets are kept in an
 * internal list that callers can read or replace.
 */
package com.meituan.mtmap.mtsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.meituan.mtmap.mtsdk.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AndroidGesturesManager {
    /**
     * Filled by copying on construction and in setGestureTypeSets, and the getter hands out this
     * same internal list.
     */
    public List<Set<Integer>> gestureTypeSets;
    public List<BaseGestureDetector> detectors;
    public ShoveGestureDetector shoveDetector;
    public SidewaysShoveGestureDetector sidewaysShoveDetector;
    public RotateGestureDetector rotateDetector;
    public ScaleGestureDetector scaleDetector;
    public MultiTapGestureDetector multiTapDetector;
    public MoveGestureDetector moveDetector;
    public QuickScaleGestureDetector quickScaleDetector;
    public TwoFingerTapGestureDetector twoFingerTapDetector;
    /**
     * Set by ACTION_POINTER_DOWN and cleared only after an ACTION_UP or ACTION_CANCEL has been
     * dispatched to every detector.
     */
    public boolean inMultiTouch = false;

    /**
     * Public entry point that starts with an empty list of gesture type sets and the default
     * detector configuration.
     */
    public AndroidGesturesManager(Context context) {
        this(context, true);
    }

    /**
     * Delegates with a new empty list of gesture type sets and configuration enabled.
     */
    private AndroidGesturesManager(Context context, boolean configureDetectors) {
        this(context, new ArrayList<Set<Integer>>(), true);
    }

    private AndroidGesturesManager(Context context,
                                   List<Set<Integer>> gestureTypeSets,
                                   boolean configureDetectors) {
        // The caller's list elements are copied into a new list, so later changes to that list
        // don't reach this one, though the Set objects themselves are shared.
        this.gestureTypeSets = new ArrayList<>();
        this.detectors = new ArrayList<>();
        this.gestureTypeSets.addAll(gestureTypeSets);
        // Each detector is built with this manager passed in.
        this.rotateDetector = new RotateGestureDetector(context, this);
        this.scaleDetector = new ScaleGestureDetector(context, this);
        this.shoveDetector = new ShoveGestureDetector(context, this);
        this.sidewaysShoveDetector = new SidewaysShoveGestureDetector(context, this);
        this.multiTapDetector = new MultiTapGestureDetector(context, this);
        this.moveDetector = new MoveGestureDetector(context, this);
        this.quickScaleDetector = new QuickScaleGestureDetector(context, this);
        this.twoFingerTapDetector = new TwoFingerTapGestureDetector(context, this);
        // This list order is the dispatch order in onTouchEvent: shove, sideways shove, rotate,
        // scale, multi-tap, move, quick scale, two-finger tap.
        this.detectors.add(shoveDetector);
        this.detectors.add(sidewaysShoveDetector);
        this.detectors.add(rotateDetector);
        this.detectors.add(scaleDetector);
        this.detectors.add(multiTapDetector);
        this.detectors.add(moveDetector);
        this.detectors.add(quickScaleDetector);
        this.detectors.add(twoFingerTapDetector);
        if (configureDetectors) {
            configureDetectors();
        }
    }

    /**
     * Picks defaults by runtime type. Distance thresholds come from dimension resources, while the
     * shove maximum angle (100), multi-tap time threshold (1500) and rotate angle threshold (5)
     * are fixed literals.
     */
    private void configureDetectors() {
        for (BaseGestureDetector detector : detectors) {
            // A multi-tap detector gets its span threshold here and its movement and time
            // thresholds from the later multi-tap check in the same pass.
            if (detector instanceof MultiTapGestureDetector) {
                ((ThresholdGestureDetector) detector).setSpanThresholdResource(R.dimen.mtmapsdk_defaultMutliFingerSpanThreshold);
            }
            if (detector instanceof ScaleGestureDetector) {
                ((ScaleGestureDetector) detector).setSpanSinceStartThresholdResource(R.dimen.mtmapsdk_defaultScaleSpanSinceStartThreshold);
            }
            if (detector instanceof ShoveGestureDetector) {
                ShoveGestureDetector shoveGestureDetector = (ShoveGestureDetector) detector;
                shoveGestureDetector.setPixelDeltaThresholdResource(R.dimen.mtmapsdk_defaultShovePixelThreshold);
                shoveGestureDetector.setMaxShoveAngle(100f);
            }
            if (detector instanceof SidewaysShoveGestureDetector) {
                SidewaysShoveGestureDetector sidewaysShoveGestureDetector = (SidewaysShoveGestureDetector) detector;
                sidewaysShoveGestureDetector.setPixelDeltaThresholdResource(R.dimen.mtmapsdk_defaultShovePixelThreshold);
                sidewaysShoveGestureDetector.setMaxShoveAngle(100f);
            }
            if (detector instanceof MultiTapGestureDetector) {
                MultiTapGestureDetector multiTapGestureDetector = (MultiTapGestureDetector) detector;
                multiTapGestureDetector.setMovementThresholdResource(R.dimen.mtmapsdk_defaultMultiTapMovementThreshold);
                multiTapGestureDetector.setTimeThreshold(1500);
            }
            if (detector instanceof RotateGestureDetector) {
                ((RotateGestureDetector) detector).setAngleThreshold(5);
            }
        }
    }

    /* Forwards given MotionEvent to all gesture detectors registered to this instance */
    public final boolean onTouchEvent(MotionEvent ev) {
        // Returns true if at least one detector that was called reported handling the event.
        boolean handled = false;
        for (BaseGestureDetector detector : detectors) {
            // Because this check runs inside the loop, the flag is set before the first detector
            // and the move detector already skips the pointer-down event. Trace: first finger down
            // goes to move, second finger down skips it, moves skip it, and the final up reaches
            // move and then clears the flag.
            if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                inMultiTouch = true;
            }
            // While in multi-touch, the move detector is skipped for every event except ACTION_UP
            // and ACTION_CANCEL, which end the gesture and clear the flag.
            if (inMultiTouch && detector instanceof MoveGestureDetector
                    && ev.getActionMasked() != MotionEvent.ACTION_UP
                    && ev.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                continue;
            }

            if (detector.onTouchEvent(ev)) {
                handled = true;
            }
        }

        // The flag is cleared only after the loop, once every detector has seen this up or cancel
        // event.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            inMultiTouch = false;
        }
        return handled;
    }

    /**
     * Each of the following methods hands the listener to the one detector of matching type
     * created in the constructor.
     */
    public final void addQuickScaleListener(QuickScaleGestureDetector.QuickScaleListener listener) {
        quickScaleDetector.setListener(listener);
    }

    public final void addTwoFingerTapListener(TwoFingerTapGestureDetector.TwoFingerTapListener listener) {
        twoFingerTapDetector.setListener(listener);
    }

    public final void addScaleListener(ScaleGestureDetector.ScaleListener listener) {
        scaleDetector.setListener(listener);
    }

    public final void addRotateListener(RotateGestureDetector.RotateListener listener) {
        rotateDetector.setListener(listener);
    }

    public final void addShoveListener(ShoveGestureDetector.ShoveListener listener) {
        shoveDetector.setListener(listener);
    }

    public final void addMultiTapListener(MultiTapGestureDetector.MultiTapListener listener) {
        multiTapDetector.setListener(listener);
    }

    public final void addSidewaysShoveListener(SidewaysShoveGestureDetector.SidewaysShoveListener listener) {
        sidewaysShoveDetector.setListener(listener);
    }

    /**
     * Returns the live internal list, so adding to or removing from it changes which detectors
     * onTouchEvent calls.
     */
    public final List<BaseGestureDetector> getDetectors() {
        return detectors;
    }

    public final List<Set<Integer>> getGestureTypeSets() {
        return gestureTypeSets;
    }

    /**
     * Clears and refills the existing list object, so references from getGestureTypeSets stay
     * valid. Passing that same returned list would clear it first and leave it empty.
     */
    public final void setGestureTypeSets(List<Set<Integer>> gestureTypeSets) {
        this.gestureTypeSets.clear();
        this.gestureTypeSets.addAll(gestureTypeSets);
    }

    /**
     * Source-retained marker with no members, so it is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GestureType {
    }
}
