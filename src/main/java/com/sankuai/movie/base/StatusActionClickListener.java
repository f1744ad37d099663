/*
 * Holds one DrareVelStatusFragment for its whole lifetime and passes each clicked view through
 * unchanged; the fragment does all the work.
 */
package com.sankuai.movie.base;

import android.view.View;

/**
 * Forwards every click to the fragment's onEmptyClick.
 */
public final class StatusActionClickListener implements View.OnClickListener {
    public final DrareVelStatusFragment fragment;

    public StatusActionClickListener(DrareVelStatusFragment drareVelStatusFragment) {
        this.fragment = drareVelStatusFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onEmptyClick(view);
    }
}
