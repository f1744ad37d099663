package com.meituan.android.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.wallet.widget.EditTextWithClearButton;

/**
 * The pay pages' input with its clear button, which also tells a page's own listener when it
 * gains or loses focus.
 */
public class EditTextWithClearAndHelpButton extends EditTextWithClearButton {
    private View.OnFocusChangeListener bankItemFocusChangeListener;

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

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        if (bankItemFocusChangeListener != null) {
            bankItemFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }
}
