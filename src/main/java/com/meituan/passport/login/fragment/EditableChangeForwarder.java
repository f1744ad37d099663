/*
 * Bridges text edits to the recommend login fragment: each changed Editable is passed, with the
 * fragment stored at construction, to that fragment's static setInputText.
 */
package com.meituan.passport.login.fragment;

import android.text.Editable;

import com.meituan.passport.view.PassportEditText;

public final class EditableChangeForwarder implements PassportEditText.EditableChangeListener {
    public final RecommendLoginFragment fragment;

    public EditableChangeForwarder(RecommendLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEditableChanged(Editable editable) {
        RecommendLoginFragment.setInputText(fragment, editable);
    }
}
