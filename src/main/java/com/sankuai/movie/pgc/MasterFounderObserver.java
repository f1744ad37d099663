package com.sankuai.movie.pgc;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.MasterFounderModel;

public final class MasterFounderObserver implements Observer {
    public final PgcDetailPresenter presenter;

    public MasterFounderObserver(PgcDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PgcDetailPresenter.forwardMasterFounder(this.presenter, (MasterFounderModel) obj);
    }
}
