package com.meituan.android.paybase.widgets.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay password's six places: each typed digit fills the next place with a dot. Its listener
 * hears the password after each change, and whether all six are typed; once they are, the input
 * locks until the password is cleared or reset, and the finish listener is told.
 */
public class SafePasswordView extends LinearLayout {
    public static final int LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final TextView[] places = new TextView[LENGTH];
    private PasswordListener listener;
    private OnAnimationFinishListener animationFinishListener;
    private boolean inputLocked;

    public interface PasswordListener {
        void onPasswordInput(String password, boolean complete);
    }

    public interface OnAnimationFinishListener {
        void onAnimationFinish();
    }

    public SafePasswordView(Context context) {
        this(context, null);
    }

    public SafePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            places[i] = new TextView(context);
            places[i].setGravity(Gravity.CENTER);
            addView(places[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    public void setOnAnimationFinish(OnAnimationFinishListener listener) {
        this.animationFinishListener = listener;
    }

    public boolean isInputLocked() {
        return inputLocked;
    }

    public void input(String digit) {
        if (inputLocked || password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        changed();
    }

    public void delete() {
        if (inputLocked || password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        changed();
    }

    /**
     * Empties the places and unlocks the input.
     */
    public void clear() {
        password.setLength(0);
        inputLocked = false;
        show();
    }

    /**
     * Empties the places and unlocks the input, and tells the listener that no password is typed.
     */
    public void reset() {
        clear();
        if (listener != null) {
            listener.onPasswordInput("", false);
        }
    }

    private void changed() {
        show();
        boolean complete = password.length() == LENGTH;
        inputLocked = complete;
        if (listener != null) {
            listener.onPasswordInput(password.toString(), complete);
        }
        if (complete && animationFinishListener != null) {
            post(() -> animationFinishListener.onAnimationFinish());
        }
    }

    private void show() {
        for (int i = 0; i < LENGTH; i++) {
            places[i].setText(i < password.length() ? "\u25CF" : "");
        }
    }
}
