/*
 * Sets an input dialog's window to open with the keyboard up and shrink around it, and hides the
 * keyboard for a given window token. Each step then calls its optional listener, which must be set
 * before the step to be heard.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * An activity's side of its input dialog: the dialog's window opens with the keyboard shown, and
 * a touch outside it puts the keyboard away; the listeners hear both.
 */
public class InputDialogCallbacks {

    public interface OnDialogShowListener {
        void onShow();
    }

    public interface OnDialogHideListener {
        void onHide();
    }

    /**
     * Used only to look up the input method service when hiding the keyboard.
     */
    private final Context context;
    private OnDialogShowListener showListener;
    private OnDialogHideListener hideListener;

    public InputDialogCallbacks(Context context) {
        this.context = context;
    }

    public void setOnShowListener(OnDialogShowListener listener) {
        this.showListener = listener;
    }

    public void setOnHideListener(OnDialogHideListener listener) {
        this.hideListener = listener;
    }

    public void attachWindow(Window window) {
        // The resize mode keeps the dialog's input above the keyboard rather than letting the
        // keyboard cover it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (showListener != null) {
            showListener.onShow();
        }
    }

    public void onOutsideTouch(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing service or a null token skips only the hiding; the hide listener is still
        // called.
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
        if (hideListener != null) {
            hideListener.onHide();
        }
    }
}
