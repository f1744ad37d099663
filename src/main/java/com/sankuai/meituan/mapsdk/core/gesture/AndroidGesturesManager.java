package com.sankuai.meituan.mapsdk.core.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mtmapadapter.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This manager manages {@link BaseGestureDetector} and pass the relevant {@link MotionEvent}'s to them.
 */
public final class AndroidGesturesManager {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Source retention only: the annotation is dropped at compile time and does no checking at
   * runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface GestureType {}

  public RotateGestureDetector rotateDetector;
  public ScaleGestureHandler scaleDetector;
  public ShoveGestureDetector shoveDetector;
  public SidewaysShoveGestureDetector sidewaysShoveDetector;
  public MultiFingerTapGestureDetector multiTapDetector;
  public MoveGestureDetector dragDetector;
  public QuickScaleGestureDetector quickScaleDetector;

  public LongPressGestureDetector longPressDetector;
  public StandardGestureDetector standardDetector;
  public NoopGestureDetector.NoopListener noopListener;
  /** The context the detectors were made with, for the standard detector made later. */
  public Context context;

  public List<BaseGestureDetector> detectors;

  /**
   * Set on ACTION_POINTER_DOWN and cleared on ACTION_UP or ACTION_CANCEL. While it is set, the
   * drag detector receives only those events, which end its drag.
   */
  public boolean multiTouchActive;
  /**
   * Each set lists gesture type ids that must not run together. isPointerAllowed reads this list.
   */
  public List<Set<Integer>> exclusiveIdSets;
  public boolean enabled;


  /**
   * Builds all detectors with no exclusive sets and applies the default thresholds.
   */
  public AndroidGesturesManager(Context context) {
    this(context, true);
    // Java requires this(...) to come first, so this patch check runs only after every detector
    // already exists.
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14183621)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14183621);
    }
  }

  private AndroidGesturesManager(Context context, boolean configureGestures) {
    // Always delegates with an empty exclusive-set list and with thresholds enabled.
    this(context, new ArrayList<>(), true);
    if (PatchProxy.isSupport(new Object[]{context, (byte) 1}, this, changeQuickRedirect, 15552365)) {
      PatchProxy.accessDispatch(new Object[]{context, (byte) 1}, this, changeQuickRedirect, 15552365);
    }
  }

  private AndroidGesturesManager(
      Context context,
      List<Set<Integer>> exclusiveIdSets,
      boolean configureGestures) {
    if (PatchProxy.isSupport(new Object[]{context, exclusiveIdSets, configureGestures ? (byte) 1 : (byte) 0},
        this, changeQuickRedirect, 2561491)) {
      PatchProxy.accessDispatch(new Object[]{context, exclusiveIdSets, configureGestures ? (byte) 1 : (byte) 0},
          this, changeQuickRedirect, 2561491);
      return;
    }
    // The caller's list is copied into a fresh list, so later changes to that list do not reach
    // this manager.
    this.exclusiveIdSets = new ArrayList<>();
    detectors = new ArrayList<>();
    multiTouchActive = false;
    enabled = true;

    this.exclusiveIdSets.addAll(exclusiveIdSets);
    this.context = context;

    rotateDetector = new RotateGestureDetector(context, this);
    scaleDetector = new ScaleGestureHandler(context, this);
    shoveDetector = new ShoveGestureDetector(context, this);
    sidewaysShoveDetector = new SidewaysShoveGestureDetector(context, this);
    multiTapDetector = new MultiFingerTapGestureDetector(context, this);
    dragDetector = new MoveGestureDetector(context, this);
    quickScaleDetector = new QuickScaleGestureDetector(context, this);
    longPressDetector = new LongPressGestureDetector(context, this);


    // Insertion order is the dispatch order in onTouchEvent: both shove detectors see each event
    // before rotate, scale, multi-tap, drag, quick scale and long press.
    detectors.add(shoveDetector);
    detectors.add(sidewaysShoveDetector);
    detectors.add(rotateDetector);
    detectors.add(scaleDetector);
    detectors.add(multiTapDetector);
    detectors.add(dragDetector);
    detectors.add(quickScaleDetector);
    detectors.add(longPressDetector);


    if (configureGestures) {
      configureThresholds();
    }
  }

  /**
   * Applies the default thresholds, given as dimension resources and fixed values, to the
   * corresponding {@link BaseGestureDetector}'s.
   */
  private void configureThresholds() {
    // Values ending in Resource are dimension resource ids for the detector to resolve. The angles
    // 100f and 7.0f and the 1500 ms tap window are fixed values.
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4940542)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4940542);
      return;
    }
    for (BaseGestureDetector detector : detectors) {
      // This branch casts to MultiFingerGestureDetector, so it relies on MultiFingerTapGestureDetector being a
      // subtype of it.
      if (detector instanceof MultiFingerTapGestureDetector) {
        ((MultiFingerGestureDetector) detector).setSpanThresholdResource(R.dimen.mtmapsdk_defaultMutliFingerSpanThreshold);
      }

      if (detector instanceof ScaleGestureHandler) {
        ((ScaleGestureHandler) detector).setSpanThresholdRes(R.dimen.mtmapsdk_defaultScaleSpanSinceStartThreshold);
      }

      if (detector instanceof ShoveGestureDetector) {
        ((ShoveGestureDetector) detector).setPixelDeltaThresholdResource(R.dimen.mtmapsdk_defaultShovePixelThreshold);
        ((ShoveGestureDetector) detector).setMaxShoveAngle(100f);
      }

      if (detector instanceof SidewaysShoveGestureDetector) {
        ((SidewaysShoveGestureDetector) detector).setPixelDeltaThresholdResource(R.dimen.mtmapsdk_defaultShovePixelThreshold);
        ((SidewaysShoveGestureDetector) detector).setMaxShoveAngle(100f);
      }

      if (detector instanceof MultiFingerTapGestureDetector) {
        ((MultiFingerTapGestureDetector) detector).setMultiTapMovementThresholdResource(R.dimen.mtmapsdk_defaultMultiTapMovementThreshold);
        ((MultiFingerTapGestureDetector) detector).setMultiTapTimeThreshold(1500L /* 1.5 sec */);
      }

      if (detector instanceof RotateGestureDetector) {
        ((RotateGestureDetector) detector).setAngleThreshold(7.0f);
      }
    }
  }

  /**
   * This matches for the underlying {@link android.view.View}'s onTouchEvent.
   * <p>
   * Whenever a {@link MotionEvent} is detected, this manager will distribute the event to all the {@link
   * BaseGestureDetector}'s
   * </p>
   *
   * @param event The detected {@link MotionEvent}.
   * @return {@code true} if a {@link BaseGestureDetector} consumed the event.
   */
  public final boolean onTouchEvent(MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 7482669)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 7482669);
    }
    // Every detector sees the event, since there is no early return. The result is true if any one
    // of them consumed it.
    boolean gestureHandler = false;

    for (BaseGestureDetector detector : detectors) {
      if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
        multiTouchActive = true;
      }

      // The drag detector is skipped while more than one pointer is down, but sees the gesture end.
      if (!multiTouchActive || !(detector instanceof MoveGestureDetector)
          || event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
        if (detector.onTouchEvent(event)) {
          gestureHandler = true;
        }
      }

    }

    // Multi-touch mode ends only when the last pointer lifts or the gesture is cancelled. Drag
    // stays suppressed until then, even after extra fingers leave.
    if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
      multiTouchActive = false;
    }

    return gestureHandler;
  }

  /**
   * Each add method replaces its detector's single listener, so a second call drops the first
   * listener. Passing null makes isPointerAllowed refuse every pointer.
   */
  public final void addQuickScaleListener(QuickScaleGestureDetector.QuickScaleListener quickScaleListener) {
    if (PatchProxy.isSupport(new Object[]{quickScaleListener}, this, changeQuickRedirect, 12629447)) {
      PatchProxy.accessDispatch(new Object[]{quickScaleListener}, this, changeQuickRedirect, 12629447);
      return;
    }
    quickScaleDetector.setListener(quickScaleListener);
  }

  public final void addOnLongPressListener(LongPressGestureDetector.LongPressListener longPressListener) {
    if (PatchProxy.isSupport(new Object[]{longPressListener}, this, changeQuickRedirect, 9575644)) {
      PatchProxy.accessDispatch(new Object[]{longPressListener}, this, changeQuickRedirect, 9575644);
      return;
    }
    longPressDetector.setListener(longPressListener);
  }

  public final void addScaleListener(ScaleGestureHandler.OnScaleListener onScaleListener) {
    if (PatchProxy.isSupport(new Object[]{onScaleListener}, this, changeQuickRedirect, 2718364)) {
      PatchProxy.accessDispatch(new Object[]{onScaleListener}, this, changeQuickRedirect, 2718364);
      return;
    }
    scaleDetector.setListener(onScaleListener);
  }

  public final void addRotateListener(RotateGestureDetector.RotateListener rotateListener) {
    if (PatchProxy.isSupport(new Object[]{rotateListener}, this, changeQuickRedirect, 13280415)) {
      PatchProxy.accessDispatch(new Object[]{rotateListener}, this, changeQuickRedirect, 13280415);
      return;
    }
    rotateDetector.setListener(rotateListener);
  }

  public final void addShoveListener(ShoveGestureDetector.ShoveListener shoveListener) {
    if (PatchProxy.isSupport(new Object[]{shoveListener}, this, changeQuickRedirect, 3526336)) {
      PatchProxy.accessDispatch(new Object[]{shoveListener}, this, changeQuickRedirect, 3526336);
      return;
    }
    shoveDetector.setListener(shoveListener);
  }

  public final void addMultiTapListener(MultiFingerTapGestureDetector.TwoFingerTapListener playlistItem) {
    if (PatchProxy.isSupport(new Object[]{playlistItem}, this, changeQuickRedirect, 2290445)) {
      PatchProxy.accessDispatch(new Object[]{playlistItem}, this, changeQuickRedirect, 2290445);
      return;
    }
    multiTapDetector.setListener(playlistItem);
  }

  public final void addSidewaysShoveListener(SidewaysShoveGestureDetector.SidewaysShoveListener sidewaysShoveListener) {
    if (PatchProxy.isSupport(new Object[]{sidewaysShoveListener}, this, changeQuickRedirect, 15056574)) {
      PatchProxy.accessDispatch(new Object[]{sidewaysShoveListener}, this, changeQuickRedirect, 15056574);
      return;
    }
    sidewaysShoveDetector.setListener(sidewaysShoveListener);
  }

  /**
   * The plain one-finger gestures (taps, scroll, fling) go to this listener: the detector of them
   * is made at the first call and sees each event before the other detectors.
   */
  public final void setStandardGestureListener(StandardGestureDetector.SimpleOnGestureListener listener) {
    if (standardDetector == null) {
      standardDetector = new StandardGestureDetector(context, this);
      detectors.add(0, standardDetector);
    }
    standardDetector.setListener(listener);
  }

  /** Holds the listener of the gesture that does nothing. */
  public final void setNoopListener(NoopGestureDetector.NoopListener noopListener) {
    this.noopListener = noopListener;
  }

  /**
   * Returns the live list, not a copy. isPointerAllowed iterates it on each check.
   */
  public final List<BaseGestureDetector> getDetectors() {
    return detectors;
  }

  /**
   * Returns the live list, which setExclusiveIdSets clears and refills in place.
   */
  public final List<Set<Integer>> getExclusiveIdSets() {
    return exclusiveIdSets;
  }

  public final void setExclusiveIdSets(List<Set<Integer>> exclusiveIdSets) {
    if (PatchProxy.isSupport(new Object[]{exclusiveIdSets}, this, changeQuickRedirect, 10479752)) {
      PatchProxy.accessDispatch(new Object[]{exclusiveIdSets}, this, changeQuickRedirect, 10479752);
      return;
    }
    // The stored sets are replaced, not merged. Passing the list from getExclusiveIdSets would
    // leave it empty, because clear runs before addAll.
    this.exclusiveIdSets.clear();
    this.exclusiveIdSets.addAll(exclusiveIdSets);
  }
}
