package com.sankuai.movie.pgc;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.CelebrityFocusModel;

public final class CelebrityFocusObserver implements Observer {
    public final PgcDetailPresenter presenter;

    public CelebrityFocusObserver(PgcDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PgcDetailPresenter.forwardCelebrityFocus(this.presenter, (CelebrityFocusModel) obj);
    }
}
