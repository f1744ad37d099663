package com.belvevex.live.app.ui.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvevex.live.common.util.ScreenUtils;

/**
 * Keeps the profile edit page's length (an ASCII character counts 1, any other 2) and its counter,
 * save and clear buttons up to date with each edit.
 */
final class PersonalInfoEditTextWatcher implements TextWatcher {

    private final PersonalInfoEditActivity activity;

    PersonalInfoEditTextWatcher(PersonalInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.textLength = ScreenUtils.getTextLength(s.toString());
        activity.updateInputState();
    }
}
