package com.sankuai.common.utils;

import android.widget.EditText;

/**
 * Points a reply input at a new author: the hint names the author, and a draft written to
 * another author is dropped.
 */
public final class InputHintUtils {

    private InputHintUtils() {
    }

    public static void updateReplyHint(EditText editText, long previousUserId, long userId, String hint) {
        if (editText == null) {
            return;
        }
        if (previousUserId != userId) {
            editText.setText("");
        }
        editText.setHint(hint);
        editText.requestFocus();
    }
}
