/*
 * Bound to one TextButton, it hands every click, with the clicked view, to the static
 * TextButton.handleClick.
 */
package com.meituan.passport.view;

import android.view.View;

public final class TextButtonClickListener implements View.OnClickListener {
    public final TextButton textButton;

    public TextButtonClickListener(TextButton textButton) {
        this.textButton = textButton;
    }

    @Override
    public final void onClick(View view) {
        TextButton.handleClick(textButton, view);
    }
}
