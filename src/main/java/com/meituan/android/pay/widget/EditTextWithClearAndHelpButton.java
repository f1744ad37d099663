package com.meituan.android.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.wallet.widget.EditTextWithClearButton;

/**
 * The pay pages' input with its clear button, which also tells a page's own listener when it
 * gains or loses focus.
 */
public class EditTextWithClearAndHelpButton extends EditTextWithClearButton {
    /**
     * Told that the text of a code field changed.
     */
    public interface EditTextListener {
        void onEditTextChanged();
    }

    private View.OnFocusChangeListener bankItemFocusChangeListener;
    private boolean hideKeyboardWhenPageOpen;
    private Runnable closeSmsObserverListener;

    public EditTextWithClearAndHelpButton(Context context) {
        super(context);
    }

    public EditTextWithClearAndHelpButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public EditTextWithClearAndHelpButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setBankItemFocusChangeListener(View.OnFocusChangeListener listener) {
        this.bankItemFocusChangeListener = listener;
    }

    /**
     * The keyboard stays closed on the first focus the field takes, which comes as its page opens;
     * a touch opens it.
     */
    public void setHideKeyboardWhenPageOpen(boolean hide) {
        this.hideKeyboardWhenPageOpen = hide;
    }

    /**
     * Run when the user touches the field: a code typed by hand is not overwritten from an SMS.
     */
    public void setTouchEditTextToCloseSmsObserverListener(Runnable listener) {
        this.closeSmsObserverListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (closeSmsObserverListener != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            closeSmsObserverListener.run();
        }
        return super.onTouch(view, motionEvent);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && hideKeyboardWhenPageOpen) {
            hideKeyboardWhenPageOpen = false;
        } else {
            super.onFocusChange(view, hasFocus);
        }
        if (bankItemFocusChangeListener != null) {
            bankItemFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }
}
