/*
 * LiveData observer that passes each changed value to the captured activity's onAccountLogin.
 */
package com.sankuai.movie.pgcandtrailer;

import com.drarevel.events.adapter.model.AccountLoginModel;

import androidx.lifecycle.Observer;

public final class PgcLoginObserver implements Observer {
    public final PGCOrTrailerActivity activity;

    public PgcLoginObserver(PGCOrTrailerActivity activity2) {
        this.activity = activity2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The value is cast to AccountLoginModel, so the observed source must emit that type or
        // null; anything else throws ClassCastException.
        this.activity.onAccountLogin((AccountLoginModel) obj);
    }
}
