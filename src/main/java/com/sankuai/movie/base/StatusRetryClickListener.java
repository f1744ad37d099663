/*
 * Holds one DrareVelStatusFragment for its whole lifetime and passes each clicked view through
 * unchanged; the fragment does all the work.
 */
package com.sankuai.movie.base;

import android.view.View;

/**
 * Forwards every click to the fragment's onErrorClick.
 */
public final class StatusRetryClickListener implements View.OnClickListener {
    public final DrareVelStatusFragment fragment;

    public StatusRetryClickListener(DrareVelStatusFragment drareVelStatusFragment) {
        this.fragment = drareVelStatusFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onErrorClick(view);
    }
}
