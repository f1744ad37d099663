package com.sankuai.movie.base;

import android.view.View;

/**
 * Forwards every click to the static DrareVelStatusFragment.onActionClick together with its
 * fragment.
 */
public final class StatusActionClickListener implements View.OnClickListener {
    public final DrareVelStatusFragment fragment;

    public StatusActionClickListener(DrareVelStatusFragment drareVelStatusFragment) {
        this.fragment = drareVelStatusFragment;
    }

    @Override
    public final void onClick(View view) {
        DrareVelStatusFragment.onActionClick(this.fragment, view);
    }
}
