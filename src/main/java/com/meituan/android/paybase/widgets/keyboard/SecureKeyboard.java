package com.meituan.android.paybase.widgets.keyboard;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

/**
 * The pay pages' own digit keypad, used instead of the system keyboard for card numbers and codes.
 * It is added at the bottom of the page's root layout and types into the field it is shown for.
 */
public class SecureKeyboard {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"};

    public boolean isShowing;
    private final GridLayout pad;
    private EditText target;

    public SecureKeyboard(Context context, LinearLayout root) {
        pad = new GridLayout(context);
        pad.setColumnCount(3);
        for (String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(v -> press(key));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            pad.addView(button, params);
        }
        pad.setVisibility(View.GONE);
        root.addView(pad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the keypad typing into {@code editText}. The position is the caller's keypad choice; this
     * keypad has the one digit layout for every position.
     */
    public void show(EditText editText, int inputPosition) {
        target = editText;
        pad.setVisibility(View.VISIBLE);
        isShowing = true;
    }

    public void hide() {
        pad.setVisibility(View.GONE);
        isShowing = false;
    }

    /**
     * Takes the keypad off the page for good, as the page goes away.
     */
    public void release() {
        hide();
        target = null;
        if (pad.getParent() instanceof ViewGroup) {
            ((ViewGroup) pad.getParent()).removeView(pad);
        }
    }

    private void press(String key) {
        if (target == null) {
            return;
        }
        Editable text = target.getText();
        int start = Math.max(0, Math.min(target.getSelectionStart(), target.getSelectionEnd()));
        int end = Math.max(0, Math.max(target.getSelectionStart(), target.getSelectionEnd()));
        if ("\u232B".equals(key)) {
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(start, end, key);
        }
    }
}
