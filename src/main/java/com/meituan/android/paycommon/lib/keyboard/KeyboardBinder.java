package com.meituan.android.paycommon.lib.keyboard;

import android.view.MotionEvent;
import android.widget.EditText;

import com.meituan.android.paybase.widgets.keyboard.SecureKeyboard;
import com.meituan.android.paycommon.lib.paypassword.PasswordInputController;

/**
 * Makes an SMS code field type through the secure keypad instead of the system keyboard.
 */
public final class KeyboardBinder {
    private KeyboardBinder() {
    }

    /** No SMS will fill the field, so the keypad opens at once. */
    public static void bind(SecureKeyboard keyboard, EditText editText) {
        bindWithController(keyboard, editText, null);
        keyboard.show(editText, 1);
    }

    /** Touching the field opens the keypad and stops the controller, so typing is not overwritten. */
    public static void bindWithController(SecureKeyboard keyboard, EditText editText, PasswordInputController controller) {
        editText.setShowSoftInputOnFocus(false);
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (controller != null) {
                    controller.stop();
                }
                if (!keyboard.isShowing) {
                    keyboard.show(editText, 1);
                }
            }
            return false;
        });
    }
}
