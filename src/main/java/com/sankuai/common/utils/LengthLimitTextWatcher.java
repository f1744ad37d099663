package com.sankuai.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an input field's text at most maxLength characters: longer text is cut back and the
 * cursor put at its end.
 */
public class LengthLimitTextWatcher implements TextWatcher {
    public final int maxLength;
    public final EditText editText;

    public LengthLimitTextWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > this.maxLength) {
            s.delete(this.maxLength, s.length());
            this.editText.setSelection(s.length());
        }
    }
}
