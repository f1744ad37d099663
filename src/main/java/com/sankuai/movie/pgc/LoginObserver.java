package com.sankuai.movie.pgc;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.AccountLoginModel;

public final class LoginObserver implements Observer {
    public final FashionVideoNewActivity activity;

    public LoginObserver(FashionVideoNewActivity fashionVideoNewActivity) {
        this.activity = fashionVideoNewActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.activity.updateSpamVisibility((AccountLoginModel) obj);
    }
}
