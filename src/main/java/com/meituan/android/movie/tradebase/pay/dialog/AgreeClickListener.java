/*
 * Click listener for the agree line in the refund and endorse protocol dialog. It holds the values
 * captured when the dialog was built and passes each click, with those values, to
 * RefundEndorseDialog.onAgreeClick.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

public final class AgreeClickListener implements View.OnClickListener {
    /**
     * One-element flag array that is also handed to the continue button's listener, so a flip made
     * on this click is seen there.
     */
    public final boolean[] checked;
    public final TextView agreeView;
    public final Drawable checkedIcon;
    public final GradientDrawable background;
    public final TextView continueView;
    public final Drawable uncheckedIcon;

    public AgreeClickListener(boolean[] checked, TextView agreeView, Drawable checkedIcon,
                              GradientDrawable background, TextView continueView, Drawable uncheckedIcon) {
        this.checked = checked;
        this.agreeView = agreeView;
        this.checkedIcon = checkedIcon;
        this.background = background;
        this.continueView = continueView;
        this.uncheckedIcon = uncheckedIcon;
    }

    @Override
    public final void onClick(View view) {
        RefundEndorseDialog.onAgreeClick(this.checked, this.agreeView, this.checkedIcon, this.background,
                this.continueView, this.uncheckedIcon, view);
    }
}
