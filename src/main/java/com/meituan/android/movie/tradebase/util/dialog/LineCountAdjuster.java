/*
 * Runnable posted to a dialog title's view queue; when it runs, it hands the builder and title to
 * TitleContentDialog's margin adjustment, after the title has a text layout.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.widget.TextView;

public final class LineCountAdjuster implements Runnable {
    public final TitleContentDialog.Builder builder;
    public final TextView textView;

    public LineCountAdjuster(TitleContentDialog.Builder builder2, TextView textView2) {
        this.builder = builder2;
        this.textView = textView2;
    }

    @Override
    public final void run() {
        TitleContentDialog.Builder.adjustLineMarginFor(this.builder, this.textView);
    }
}
