/*
 * Runnable that holds a builder and its title view so create() can post it to the view's queue;
 * when it runs after layout, it passes both to adjustTitleMargin.
 */
package com.drarevel.android.pay.cashier.view;

import android.widget.TextView;

public final class TitleAdjustTask implements Runnable {
    public final TimeOutDialog.Builder builder;
    public final TextView titleView;

    private TitleAdjustTask(TimeOutDialog.Builder builder, TextView textView) {
        this.builder = builder;
        this.titleView = textView;
    }

    public static Runnable of(TimeOutDialog.Builder builder, TextView textView) {
        return new TitleAdjustTask(builder, textView);
    }

    @Override
    public final void run() {
        TimeOutDialog.Builder.adjustTitleMargin(this.builder, this.titleView);
    }
}
