package com.sankuai.movie.base;

import android.view.View;

/**
 * Forwards every click to the static DrareVelStatusFragment.onRetryClick together with its fragment.
 */
public final class StatusRetryClickListener implements View.OnClickListener {
    public final DrareVelStatusFragment fragment;

    public StatusRetryClickListener(DrareVelStatusFragment drareVelStatusFragment) {
        this.fragment = drareVelStatusFragment;
    }

    @Override
    public final void onClick(View view) {
        DrareVelStatusFragment.onRetryClick(this.fragment, view);
    }
}
