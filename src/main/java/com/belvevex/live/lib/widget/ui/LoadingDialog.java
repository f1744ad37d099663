package com.belvevex.live.lib.widget.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

/**
 * The live pages' waiting dialog: a spinning progress bar, set up by chained calls.
 */
public class LoadingDialog extends Dialog {

    private final ProgressBar progressBar;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar = new ProgressBar(context);
        setContentView(progressBar);
    }

    public LoadingDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public LoadingDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public LoadingDialog touchOutsideCancelable(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Whether the spinning progress bar shows. */
    public LoadingDialog showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Whether the page behind is dimmed while the dialog shows. */
    public LoadingDialog dimBehind(boolean dim) {
        if (dim) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }
}
