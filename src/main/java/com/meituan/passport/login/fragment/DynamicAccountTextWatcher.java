/*
 * PassportEditText listener that passes every changed Editable, together with the held fragment,
 * to the static DynamicAccountLoginFragment.handleTextChanged.
 */
package com.meituan.passport.login.fragment;

import com.meituan.passport.view.PassportEditText;

public final class DynamicAccountTextWatcher implements PassportEditText.EditableChangeListener {
    public final DynamicAccountLoginFragment fragment;

    public DynamicAccountTextWatcher(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEditableChanged(android.text.Editable editable) {
        DynamicAccountLoginFragment.handleTextChanged(fragment, editable);
    }
}
