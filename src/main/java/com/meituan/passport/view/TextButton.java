package com.meituan.passport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.passport.clickaction.ClickAction;

/** A text that acts as a button: a click runs its click action. */
public class TextButton extends AppCompatTextView {
    private ClickAction clickAction;
    private View.OnClickListener beforeClickActionListener;
    private View.OnClickListener afterClickActionListener;

    public TextButton(Context context) {
        this(context, null);
    }

    public TextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        setOnClickListener(new TextButtonClickListener(this));
    }

    public static void handleClick(TextButton button, View view) {
        if (button.beforeClickActionListener != null) {
            button.beforeClickActionListener.onClick(view);
        }
        if (button.clickAction != null) {
            button.clickAction.onClick(view);
        }
        if (button.afterClickActionListener != null) {
            button.afterClickActionListener.onClick(view);
        }
    }
}
