package com.meituan.android.paybase.widgets.keyboard;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The pay pages' own digit keypad, used instead of the system keyboard for card numbers and codes.
 * It is added at the bottom of the page's root layout and types into the field it is shown for.
 */
public class SecureKeyboard {
    public boolean isShowing;
    private final SafeKeyBoardView pad;
    private EditText target;

    public SecureKeyboard(Context context, LinearLayout root) {
        pad = new SafeKeyBoardView(context);
        pad.setListener(new SafeKeyBoardView.KeyboardListener() {
            @Override
            public void onDigitInput(String digit) {
                press(digit);
            }

            @Override
            public void onDelete() {
                press(null);
            }
        });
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

    // Types a digit into the field, or deletes before the cursor for a null key (the delete key).
    private void press(String key) {
        if (target == null) {
            return;
        }
        Editable text = target.getText();
        int start = Math.max(0, Math.min(target.getSelectionStart(), target.getSelectionEnd()));
        int end = Math.max(0, Math.max(target.getSelectionStart(), target.getSelectionEnd()));
        if (key == null) {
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
