package com.sankuai.movie.pgc;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.AccountLoginModel;

public final class AccountLoginObserver implements Observer {
    public final PgcDetailPresenter presenter;

    public AccountLoginObserver(PgcDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PgcDetailPresenter.forwardLoginChanged(this.presenter, (AccountLoginModel) obj);
    }
}
