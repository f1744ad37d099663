/*
 * Turns each bottom inset update into a margin change, setting the container's bottom margin to
 * the stored base margin plus the inset.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;

public final class BottomMarginCallback implements WindowInsetsUtils.BottomInsetListener {

    public final View container;
    /**
     * Captured before any inset is applied, so repeated updates never accumulate.
     */
    public final int bottomMargin;

    public BottomMarginCallback(View container, int bottomMargin) {
        this.container = container;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void onBottomInsetChanged(int bottomInset) {
        PaySeatDealsSheet.applyBottomMargin(container, bottomMargin, bottomInset);
    }
}
