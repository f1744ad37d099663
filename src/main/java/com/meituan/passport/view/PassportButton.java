package com.meituan.passport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.input.InputValidator;
import com.meituan.passport.input.MobileInputContract;

/** The passport's main button: a click runs its click action. */
public class PassportButton extends AppCompatButton {
    private ClickAction clickAction;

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

    public void setClickAction(ClickAction action) {
        this.clickAction = action;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickAction != null) {
                    clickAction.onClick(view);
                }
            }
        });
    }
}
