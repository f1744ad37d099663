/*
 * Stateless click listener that calls the static MoviePayOrderSubmitBlock2.handleStaticClick with
 * the clicked view.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class SubmitBlockStaticClickListener implements View.OnClickListener {
    /**
     * One shared instance is enough because the listener holds no per-use state.
     */
    public static final SubmitBlockStaticClickListener INSTANCE = new SubmitBlockStaticClickListener();

    @Override
    public void onClick(final View view) {MoviePayOrderSubmitBlock2.handleStaticClick(view);}
}
