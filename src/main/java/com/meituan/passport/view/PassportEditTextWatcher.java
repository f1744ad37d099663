/*
 * Passes each editable change from a PassportEditText, along with that same field, to the static
 * PassportEditText.handleTextChanged.
 */
package com.meituan.passport.view;

import android.text.Editable;

public final class PassportEditTextWatcher implements PassportEditText.EditableChangeListener {
    public final PassportEditText edit;

    public PassportEditTextWatcher(PassportEditText edit) {
        this.edit = edit;
    }

    @Override
    public final void onEditableChanged(Editable s) {
        PassportEditText.handleTextChanged(edit, s);
    }
}
