package com.meituan.android.pay.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.paybase.widgets.keyboard.SecureKeyboard;

/**
 * The input of one bank factor, tagged with the factor's key: its tip as the hint, its default
 * value as the text, and, where given, an icon at its end that runs a listener when touched (the
 * card scan). Given the pay pages' secure keypad, it is typed through the keypad, shown while the
 * input has focus. It is valid once it holds more than spaces.
 */
public class CardSquareEditText extends EditText implements ValidatableView {
    private final BankFactor factor;
    private AfterTextChangedListener afterTextChangedListener;

    public interface AfterTextChangedListener {
        void afterTextChanged(String text);
    }

    public interface OnIconClickListener {
        boolean onIconClick();
    }

    public CardSquareEditText(Context context, BankFactor factor) {
        super(context);
        this.factor = factor;
        setTag(factor.getFactorKey());
        setSingleLine();
        if (factor.getFactorDisplay() != null) {
            setHint(factor.getFactorDisplay().getFactorTip());
        }
        if (!TextUtils.isEmpty(factor.getFactorValue())) {
            setText(factor.getFactorValue());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChangedListener != null) {
                    afterTextChangedListener.afterTextChanged(getValue());
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public CardSquareEditText(Context context, BankFactor factor, Drawable icon, OnIconClickListener listener) {
        this(context, factor);
        setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_UP && icon != null
                && event.getX() >= getWidth() - getPaddingRight() - icon.getIntrinsicWidth() && listener.onIconClick());
    }

    public CardSquareEditText(Context context, BankFactor factor, SecureKeyboard keyboard) {
        this(context, factor);
        typeThrough(keyboard);
    }

    public CardSquareEditText(Context context, BankFactor factor, Drawable icon, OnIconClickListener listener, SecureKeyboard keyboard) {
        this(context, factor, icon, listener);
        typeThrough(keyboard);
    }

    private void typeThrough(SecureKeyboard keyboard) {
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboard.show(this, 0);
            } else {
                keyboard.hide();
            }
        });
    }

    public BankFactor getFactor() {
        return factor;
    }

    public void setAfterTextChangedListener(AfterTextChangedListener listener) {
        this.afterTextChangedListener = listener;
    }

    /** The text with its spaces taken out. */
    public String getValue() {
        return getText().toString().replaceAll(" ", "");
    }

    @Override
    public boolean isValid() {
        return !getValue().isEmpty();
    }
}
