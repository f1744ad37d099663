/*
 * A LinearLayout that dismisses the soft keyboard when a finger goes down outside one chosen view.
 * dispatchTouchEvent tests each ACTION_DOWN against the on-screen rectangle of the view set
 * through setIgnoreView and calls hideKeyboard on a miss. It then always passes the event to the
 * normal dispatch, so children still receive the touch. While no view is set, the keyboard is
 * never hidden. Most methods run a PatchProxy redirect check first.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieHideKeyBoardLinearLayout extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Null turns keyboard hiding off.
   */
  public View ignoredView;

  public MovieHideKeyBoardLinearLayout(Context context) {
    super(context);
    Object[] objArr = new Object[] {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16241572)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16241572);
    }
  }

  public MovieHideKeyBoardLinearLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Object[] objArr = new Object[] {context, attributeSet};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 206722)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 206722);
    }
  }

  public MovieHideKeyBoardLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    Object[] objArr = new Object[] {context, attributeSet, Integer.valueOf(defStyleAttr)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2445054)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2445054);
    }
  }

  public void setIgnoreView(View view) {
    this.ignoredView = view;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    Object[] objArr = {motionEvent};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4445360)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4445360))
          .booleanValue();
    }
    View view = this.ignoredView;
    // Only the initial down is tested, so moves and lifts within the same gesture never trigger a
    // hide.
    if (view != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      int[] location = new int[2];
      // Both the view's location and getRawX/getRawY are screen coordinates, so the ignored view
      // may sit anywhere in the hierarchy. Edges count as inside: with the view at left 100, top
      // 200 and measured size 300 by 80, a down at (400, 280) keeps the keyboard, while (401, 280)
      // hides it.
      this.ignoredView.getLocationOnScreen(location);
      int left = location[0];
      int top = location[1];
      int rawX = (int) motionEvent.getRawX();
      int rawY = (int) motionEvent.getRawY();
      // Hide the keyboard when the touch lands outside the ignored view
      if (rawX < left
          || rawX > view.getMeasuredWidth() + left
          || rawY < top
          || rawY > this.ignoredView.getMeasuredHeight() + top) {
        hideKeyboard();
      }
    }
    // The touch is never consumed here; hiding the keyboard runs alongside normal delivery.
    return super.dispatchTouchEvent(motionEvent);
  }

  private void hideKeyboard() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12170640)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12170640);
      return;
    }
    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
    InputMethodManager inputMethodManager =
        (InputMethodManager) getContext().getSystemService("input_method");
    // Does nothing unless some input is currently taking text. It hides using this layout's window
    // token, and HIDE_NOT_ALWAYS leaves a keyboard that was shown forcibly.
    if (inputMethodManager != null && inputMethodManager.isAcceptingText()) {
      inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
