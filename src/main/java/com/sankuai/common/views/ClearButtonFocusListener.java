/*
 * Passes each focus change on any view, with its view and focus flag, to the held
 * ClearButtonEditText's onFocusChanged.
 */
package com.sankuai.common.views;

import android.view.View;

public final class ClearButtonFocusListener implements View.OnFocusChangeListener {
    public final ClearButtonEditText editText;

    public ClearButtonFocusListener(ClearButtonEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        editText.onFocusChanged(view, hasFocus);
    }
}
