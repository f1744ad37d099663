/*
 * Click listener that forwards every click, with the clicked view, to the captured activity's
 * onRetryClick handler.
 */
package com.sankuai.movie.pgcandtrailer;

import android.view.View;

public final class PgcTertiaryClickListener implements View.OnClickListener {
    public final PGCOrTrailerActivity activity;

    public PgcTertiaryClickListener(PGCOrTrailerActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onRetryClick(view);
    }
}
