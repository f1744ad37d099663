package com.meituan.passport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.input.InputValidator;
import com.meituan.passport.input.MobileInputContract;

import java.util.LinkedHashMap;
import java.util.Map;

/** The passport's main button: a click runs its click action. */
public class PassportButton extends AppCompatButton {
    private ClickAction clickAction;
    private View.OnClickListener beforeClickActionListener;
    private View.OnClickListener afterClickActionListener;
    private final Map<PassportEditText, Boolean> watchedViews = new LinkedHashMap<>();

    public PassportButton(Context context) {
        this(context, null);
    }

    public PassportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Enables the button only while the phone number typed into the input is complete. */
    public void bindInputView(MobileInputContract input) {
        input.bindValidator(new InputValidator() {
            @Override
            public void onValidityChanged(boolean state) {
                setEnabled(state);
            }
        });
    }

    /** Enables the button only while each watched input holds a complete text. */
    public void addWatchedView(PassportEditText input) {
        watchedViews.put(input, false);
        input.bindValidator(new InputValidator() {
            @Override
            public void onValidityChanged(boolean state) {
                watchedViews.put(input, state);
                setEnabled(!watchedViews.containsValue(false));
            }
        });
    }

    /**
     * Hands the page a controller of the inputs the page gives it: a change of any of them checks
     * them all again, and the button is enabled only while each is complete.
     */
    public void bindInputControllable(com.meituan.passport.module.InputControllable controllable) {
        final java.util.List<PassportEditText> inputs = new java.util.ArrayList<>();
        controllable.setInputController(input -> {
            inputs.add(input);
            input.bindValidator(state -> {
                boolean complete = true;
                for (PassportEditText each : inputs) {
                    complete &= each.isComplete();
                }
                setEnabled(complete);
            });
        });
    }

    public void addInputView(PassportEditText input) {
        addWatchedView(input);
    }

    public void bindInput(PassportEditText input) {
        addWatchedView(input);
    }

    public void bindInput(MobileInputContract input) {
        bindInputView(input);
    }

    /** Told of a click before the click action runs. */
    public void setBeforeClickActionListener(View.OnClickListener listener) {
        this.beforeClickActionListener = listener;
    }

    /** Told of a click after the click action ran. */
    public void setAfterClickActionListener(View.OnClickListener listener) {
        this.afterClickActionListener = listener;
    }

    public void setClickAction(ClickAction action) {
        this.clickAction = action;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (beforeClickActionListener != null) {
                    beforeClickActionListener.onClick(view);
                }
                if (clickAction != null) {
                    clickAction.onClick(view);
                }
                if (afterClickActionListener != null) {
                    afterClickActionListener.onClick(view);
                }
            }
        });
    }
}
