/*
 * A Runnable that SingleButtonDialog.Builder.create posts on the title view. When it runs, it
 * applies the Builder's margins for a multi-line title to that view.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.widget.TextView;

public final class SingleButtonMarginTask implements Runnable {

    public final SingleButtonDialog.Builder builder;

    public final TextView view;

    public SingleButtonMarginTask(SingleButtonDialog.Builder builder, TextView view) {
        this.builder = builder;
        this.view = view;
    }

    @Override
    public final void run() {
        SingleButtonDialog.Builder.adjustMarginsFor(builder, view);
    }
}
