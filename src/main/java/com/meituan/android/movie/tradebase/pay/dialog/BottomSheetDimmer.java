/*
 * Coordinates a set of bottom sheets over a shared dim overlay view: at most one sheet is tracked
 * as expanded, and the overlay's black background alpha follows that sheet's slide. registerView
 * attaches this object as each sheet's BottomSheetBehavior callback. Every state change and slide
 * of a registered sheet therefore arrives in onStateChanged and onSlide, which forward it to the
 * per-view callback and each extra callback before doing their own work. expand hides the other
 * sheets before expanding one, and a touch on the overlay hides any expanded sheet. Views must be
 * registered before toggle, collapse or getState have any effect.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;

public final class BottomSheetDimmer extends BottomSheetBehavior.BottomSheetCallback {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Sets the overlay to an opaque black drawable, mutated so alpha changes stay on this overlay's
   * own drawable, and starts it at alpha 1 of 255, nearly transparent.
   */
  public BottomSheetDimmer(View overlay) {
    Object[]objArr = new Object[]{overlay};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15733021)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15733021);
      return;
    }
    behaviors=new HashMap<>();
    callbacks=new HashMap<>();
    extraCallbacks=new ArrayList<>();
    this.overlay = overlay;
    android.graphics.drawable.Drawable drawable=new ColorDrawable(Color.parseColor("#ff000000"));
    this.overlay.setBackground(DrawableCompat.wrap(drawable).mutate());
    this.overlay.getBackground().setAlpha(1);
    // Touches on the overlay go to handleTouch through DimTouchListener.
    this.overlay.setOnTouchListener(new DimTouchListener(this));
  }
  /**
   * Hides every expanded sheet and returns true if any was hidden, which consumes the touch. With
   * no expanded sheet it returns false and the touch passes on. The event's action is not checked,
   * so any touch event, not only a down, can trigger it.
   */
  private boolean handleTouch(View v, MotionEvent event) {
    Object[]objArr = new Object[]{v,event};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11049343)) {
      return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11049343);
    }
    boolean anyDismissed = false;
    for (final BottomSheetBehavior behavior : behaviors.values()) {
      if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
        // 5 is BottomSheetBehavior.STATE_HIDDEN, so expanded sheets are hidden rather than
        // collapsed.
        behavior.setState(5);
        anyDismissed = true;
      }
    }
    return anyDismissed;
  }

  /**
   * BottomSheetBehavior.from requires v to be a child of a CoordinatorLayout that carries a
   * BottomSheetBehavior, and throws otherwise.
   */
  public final void registerView(final View v) {
    Object[]objArr = new Object[]{v};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3224131)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3224131);
      return;
    }
    BottomSheetBehavior behavior = BottomSheetBehavior.from(v);
    behavior.addBottomSheetCallback(this);
    behaviors.put(v, behavior);
    // Setting a click listener also makes the sheet clickable, so taps inside it are handled by
    // the sheet instead of reaching the overlay underneath.
    v.setOnClickListener(DismissClickListener.INSTANCE);
  }

  /**
   * Detaches this callback and forgets both the behavior and any per-view callback; expandedView
   * is left as it is.
   */
  public final void unregisterView(final View v) {
    Object[]objArr = new Object[]{v};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13652861)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13652861);
      return;
    }
    BottomSheetBehavior behavior = behaviors.remove(v);
    if (behavior != null) {
      behavior.removeBottomSheetCallback(this);
    }
    callbacks.remove(v);
  }

  /**
   * Replaces any earlier callback for v. It receives events only while v is registered, since
   * events reach this object through the behavior callback added in registerView.
   */
  public final void setViewCallback(final View v, final BottomSheetBehavior.BottomSheetCallback callback) {
    Object[]objArr = new Object[]{v,callback};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1898034)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1898034);
      return;
    }
    callbacks.put(v, callback);
  }

  /**
   * expandedView is set before setState, so slide and state events caused by this expansion
   * already see v as the expanded sheet and drive the overlay alpha. 3 is STATE_EXPANDED.
   */
  private void expand(final View v) {
    Object[]objArr = new Object[]{v};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7729340)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7729340);
      return;
    }
    for (final View close : behaviors.keySet()) {
      if (close != v) {
        collapse(close);
      }
    }
    expandedView = v;
    BottomSheetBehavior behavior = behaviors.get(v);
    if (behavior != null) {
      behavior.setState(3);
    }
  }

  /**
   * Moves the sheet to state 5, STATE_HIDDEN, not to STATE_COLLAPSED. Unregistered views are
   * ignored.
   */
  public final void collapse(final View v) {
    Object[]objArr = new Object[]{v};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3628207)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3628207);
      return;
    }
    BottomSheetBehavior behavior = behaviors.get(v);
    if (behavior != null) {
      behavior.setState(5);
    }
  }

  /**
   * Hides v if it is fully expanded (state 3). From any other state, including dragging or
   * settling, it expands v and hides the rest. Unregistered views are ignored.
   */
  public final void toggle(final View v) {
    Object[]objArr = new Object[]{v};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3577472)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3577472);
      return;
    }
    BottomSheetBehavior behavior = behaviors.get(v);
    if (behavior == null)
    {
       return;
    }
    if (behavior.getState() == 3) {
      collapse(v);
    } else {
      expand(v);
    }
  }

  /**
   * Registered sheets keyed by their view; these keys drive expand, collapse and touch dismissal.
   */
  public HashMap<View, BottomSheetBehavior> behaviors;
  /**
   * Optional per-sheet listener that receives only that sheet's events, before extraCallbacks.
   */
  public HashMap<View, BottomSheetBehavior.BottomSheetCallback> callbacks;
  /**
   * Listeners that receive the events of all registered sheets. The list starts empty and null
   * entries are skipped.
   */
  public ArrayList<BottomSheetBehavior.BottomSheetCallback> extraCallbacks;
  public View overlay;
  /**
   * The sheet last passed to expand, set to null once that sheet becomes hidden. Only this sheet
   * changes the overlay alpha in onSlide.
   */
  public View expandedView;

  /**
   * Forwards first, then reacts. A sheet that settles collapsed is pushed on to hidden through
   * collapse, so forwarded listeners see the collapsed state before the follow-up hidden one. When
   * the expanded sheet becomes hidden, tracking is cleared and the overlay goes fully transparent.
   */
  @Override
  public final void onStateChanged(final View sheet, final int newState) {
    Object[]objArr = new Object[]{sheet,newState};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3824999)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3824999);
      return;
    }
    BottomSheetBehavior.BottomSheetCallback callback = callbacks.get(sheet);
    if (callback != null) {
      callback.onStateChanged(sheet, newState);
    }
    for (BottomSheetBehavior.BottomSheetCallback extra : extraCallbacks) {
      if (extra != null) {
        extra.onStateChanged(sheet, newState);
      }
    }
    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
      collapse(sheet);
    } else if (newState == BottomSheetBehavior.STATE_HIDDEN && sheet == expandedView) {
      expandedView = null;
      overlay.getBackground().setAlpha(0);
    }
  }

  /**
   * Maps the expanded sheet's offset to overlay alpha at 60% of full. Offset 1.0 gives 0.6*1*255 =
   * 153, offset 0.5 gives 76 after truncating 76.5, and negative offsets below the collapsed
   * height clamp to 0. The alpha is left alone when the overlay's context is not an Activity or
   * the sheet is hidden; forwarding to callbacks happens either way.
   */
  @Override
  public final void onSlide(final View sheet, final float slideOffset) {
    Object[]objArr = new Object[]{sheet,Float.valueOf(slideOffset)};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4049243)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4049243);
      return;
    }
    Context context = overlay.getContext();
    BottomSheetBehavior behavior = behaviors.get(sheet);
    if (sheet == expandedView && context instanceof Activity
      && behavior != null && behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
      int alpha = Math.max(0, (int) (.6f * slideOffset * 255f));

      overlay.getBackground().setAlpha(alpha);
    }
    BottomSheetBehavior.BottomSheetCallback callback = callbacks.get(sheet);
    if (callback != null) {
      callback.onSlide(sheet, slideOffset);
    }
    for (BottomSheetBehavior.BottomSheetCallback extra : extraCallbacks) {
      if (extra != null) {
        extra.onSlide(sheet, slideOffset);
      }
    }
  }

  /**
   * Returns the behavior's current state, or -1 for an unregistered view, a value no
   * BottomSheetBehavior state uses.
   */
  public final int getState(final View v) {
    Object[]objArr = new Object[]{v};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8972327)) {
      return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8972327);
    }
    BottomSheetBehavior behavior = behaviors.get(v);
    if (behavior != null) {
      return behavior.getState();
    }
    return -1;
  }

  /**
   * Static bridge that lets DimTouchListener reach the private handleTouch.
   */
  public static boolean dispatchTouch(BottomSheetDimmer dimmer, View view, MotionEvent event) {
    return dimmer.handleTouch(view, event);
  }

  /**
   * Target of DismissClickListener, the click listener set on every registered sheet.
   */
  public static void dismissView(View view) {
    dismissViewInternal(view);
  }

  // Hotfix hook only; does nothing by default.
  private static void dismissViewInternal(View view) {
    Object[]objArr = new Object[]{view};
    ChangeQuickRedirect changeQuickRedirect = BottomSheetDimmer.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4578876)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4578876);
    }
  }
}
