/*
 * Recycler view for nesting inside a scrolling parent. For each gesture it decides whether the
 * parent may intercept touches by comparing the finger's total horizontal and vertical travel.
 * dispatchTouchEvent updates the distance and last-position fields on every event before normal
 * dispatch, and onTouchEvent drops one kind of exception from the base touch handling.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.drarevel.android.common.view.recyclerview.ExposureRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NestRecyclerView extends ExposureRecyclerView {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * These are running sums of absolute finger movement since the last ACTION_DOWN; lastX and lastY
   * hold the previous sample.
   */
  public float horizontalDistance;
  public float verticalDistance;
  public float lastX;
  public float lastY;

  public NestRecyclerView(Context context) {
    super(context);
    if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14271307)){
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14271307);
    }
  }

  public NestRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if(PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7065838)){
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7065838);
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 2283883)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect,
          2283883);
    }
    // Actions are compared without masking, so secondary-pointer down and up events match no case
    // and change no state.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        verticalDistance = 0;
        horizontalDistance = 0;
        lastX = event.getX();
        lastY = event.getY();
        // The parent is blocked from the very start of every gesture, before any direction is
        // known.
        setParentDisallowIntercept(true);
        break;
      case MotionEvent.ACTION_MOVE:
        float newX = event.getX();
        float newY = event.getY();
        horizontalDistance += Math.abs(newX - lastX);
        verticalDistance += Math.abs(newY - lastY);
        lastX = newX;
        lastY = newY;
        // Example: moves of (+10,+3) and then (-4,+8) give a horizontal total of 14 and a vertical
        // total of 11, so the parent stays blocked; equal totals let the parent intercept.
        boolean disallowIntercept = horizontalDistance > verticalDistance;
        setParentDisallowIntercept(disallowIntercept);
        break;
      case MotionEvent.ACTION_UP:
        setParentDisallowIntercept(false);
        break;
      case MotionEvent.ACTION_CANCEL:
        setParentDisallowIntercept(false);
        break;
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 15385072)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect,
          15385072);
    }
    // An IllegalArgumentException from the base handling is dropped, and the event is then
    // reported as not consumed.
    try {
      return super.onTouchEvent(event);
    } catch (IllegalArgumentException ex) {
    }
    return false;
  }

  private void setParentDisallowIntercept(boolean disallowIntercept) {
    if (PatchProxy.isSupport(new Object[]{disallowIntercept ? (byte) 1 : (byte) 0}, this,
        changeQuickRedirect, 6547622)) {
      PatchProxy.accessDispatch(new Object[]{disallowIntercept ? (byte) 1 : (byte) 0}, this,
          changeQuickRedirect, 6547622);
      return;
    }
    ViewParent parent = getParent();
    if (parent != null) {
      parent.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
  }

}
