package com.belvevex.live.app.ui.personal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the profile page's signature as changed (bit 2 of its change flag) with each edit.
 */
final class SignTextWatcher implements TextWatcher {

    private final PersonalInfoModifyActivity activity;

    SignTextWatcher(PersonalInfoModifyActivity activity) {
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
        activity.changeFlag |= 2;
    }
}
