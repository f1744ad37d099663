package com.meituan.passport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.passport.clickaction.ClickAction;

/** A text that acts as a button: a click runs its click action. */
public class TextButton extends AppCompatTextView {
    private ClickAction clickAction;

    public TextButton(Context context) {
        this(context, null);
    }

    public TextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickAction(ClickAction action) {
        this.clickAction = action;
        setOnClickListener(new TextButtonClickListener(this));
    }

    public static void handleClick(TextButton button, View view) {
        if (button.clickAction != null) {
            button.clickAction.onClick(view);
        }
    }
}
