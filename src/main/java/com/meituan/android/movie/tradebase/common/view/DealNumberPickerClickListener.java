/*
 * Shared stateless click listener whose onClick only passes the clicked view to
 * MovieDealNumberPicker.ensureAttached; the single INSTANCE can serve every view.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.view.View;

public final class DealNumberPickerClickListener implements View.OnClickListener {
    public static final DealNumberPickerClickListener INSTANCE = new DealNumberPickerClickListener();

    @Override
    public final void onClick(View view) {
        MovieDealNumberPicker.ensureAttached(view);
    }
}
