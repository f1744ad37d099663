/*
 * A Runnable that TwoButtonDialog.Builder.create posts on the title view. When it runs, it applies
 * the Builder's margins for a wrapped title.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.widget.TextView;

public final class TwoButtonMarginTask implements Runnable {

    public final TwoButtonDialog.Builder builder;
    public final TextView view;

    public TwoButtonMarginTask(TwoButtonDialog.Builder builder, TextView view) {
        this.builder = builder;
        this.view = view;
    }

    @Override
    public final void run() {
        TwoButtonDialog.Builder.adjustMarginsFor(builder, view);
    }
}
