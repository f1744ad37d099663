/*
 * Keeps submit enabled only while the mobile field holds any text; the number's format is checked
 * later, when submit is tapped.
 */
package com.sankuai.movie.account.dynamiclogin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Submit is on while the mobile field holds text.
 */
final class UserMobileTextWatcher implements TextWatcher {
    private final SmsUpDynamicLoginFragment fragment;

    UserMobileTextWatcher(SmsUpDynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the final text matters, so the other two callbacks stay empty.
        fragment.submitButton.setEnabled(s.length() > 0);
    }
}
