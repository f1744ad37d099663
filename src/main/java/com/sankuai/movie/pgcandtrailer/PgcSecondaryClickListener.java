/*
 * Click listener that forwards every click, along with the clicked view, to the captured
 * activity's onMenuActionClick handler.
 */
package com.sankuai.movie.pgcandtrailer;

import android.view.View;

public final class PgcSecondaryClickListener implements View.OnClickListener {
    public final PGCOrTrailerActivity activity;

    public PgcSecondaryClickListener(PGCOrTrailerActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onMenuActionClick(view);
    }
}
