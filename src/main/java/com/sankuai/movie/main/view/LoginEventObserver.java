package com.sankuai.movie.main.view;

import com.drarevel.events.adapter.model.LoginEventModel;

public final class LoginEventObserver implements androidx.lifecycle.Observer {
    public final MainPageFragment fragment;
    public LoginEventObserver(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object loginEvent) {
        MainPageFragment.onLoginEvent(this.fragment, (LoginEventModel) loginEvent);
    }
}
