/*
 * Makes a text snackbar: make builds a full-width SnackbarContainer for the given view, puts a new
 * TextView with the text in it and sets the duration. The TextView stays public so the caller can
 * style it.
 */
package com.drarevel.android.common.view.snackbar;

import android.view.View;
import android.widget.TextView;

/**
 * 一条文字 Snackbar
 */
public class Snackbar extends BaseSnackbarController {

    public final TextView textView;

    public Snackbar(SnackbarContainer container, TextView textView) {
        super(container);
        this.textView = textView;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        SnackbarContainer container = new SnackbarContainer(view, true);
        TextView textView = new TextView(view.getContext());
        textView.setText(text);
        container.setContentView(textView);
        container.setDuration(duration);
        return new Snackbar(container, textView);
    }
}
