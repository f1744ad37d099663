/*
 * Wraps one activity: showSoftInput acts on that activity, while hideSoftInput acts on whichever
 * activity it is given. Both reach the input method only when a view has focus, yet both call
 * their listener regardless. So a listener hears of a show or a hide even when the keyboard did
 * not change. Each listener slot holds one listener, and a later setter call replaces it.
 */
package com.sankuai.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides an activity's soft keyboard and tells its listeners when it does.
 */
public class DrareVelInputManager {

    public interface OnSoftInputShowListener {
        void onSoftInputShow();
    }

    public interface OnSoftInputHideListener {
        void onSoftInputHide();
    }

    private final Activity activity;
    private OnSoftInputShowListener showListener;
    private OnSoftInputHideListener hideListener;

    public DrareVelInputManager(Activity activity) {
        this.activity = activity;
    }

    public void setOnSoftInputShowListener(OnSoftInputShowListener listener) {
        this.showListener = listener;
    }

    public void setOnSoftInputHideListener(OnSoftInputHideListener listener) {
        this.hideListener = listener;
    }

    public void showSoftInput() {
        // The window's soft input mode also asks for the keyboard, even when no view has focus
        // yet.
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View focus = this.activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input method service or no focused view skips the direct request.
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, 0);
        }
        if (this.showListener != null) {
            this.showListener.onSoftInputShow();
        }
    }

    /**
     * The target can be a different activity from the wrapped one; the hide listener of this
     * manager still fires.
     */
    public void hideSoftInput(Activity target) {
        View focus = target.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) target.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            // Hides by the focused view's window token, so the keyboard of the target's window is
            // closed.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        if (this.hideListener != null) {
            this.hideListener.onSoftInputHide();
        }
    }
}
