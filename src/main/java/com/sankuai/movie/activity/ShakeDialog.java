package com.sankuai.movie.activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Shown while the shake looks for the next cinema.
 */
public class ShakeDialog extends Dialog {

    public ShakeDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
    }
}
