package com.meituan.passport.login.fragment;

import com.meituan.passport.view.PassportEditText;

/**
 * Text listener that forwards every edit to the handleTextChanged of the held
 * fragment.
 */
public final class AccountLoginTextWatcher implements PassportEditText.EditableChangeListener {
    public final AccountLoginFragment fragment;

    public AccountLoginTextWatcher(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEditableChanged(android.text.Editable editable) {
        fragment.handleTextChanged(editable);
    }
}
