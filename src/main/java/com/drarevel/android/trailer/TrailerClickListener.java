/*
 * Turns any click into a call to MYTrailerActivity.clearVideoUrlFrom, with the activity given at
 * construction and the clicked view.
 */
package com.drarevel.android.trailer;

import android.view.View;

public final class TrailerClickListener implements View.OnClickListener {

    public final MYTrailerActivity activity;

    public TrailerClickListener(MYTrailerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        MYTrailerActivity.clearVideoUrlFrom(activity, view);
    }
}
