/*
 * Bridges a lifecycle Observer to MainMediaPageFragment: each value delivered to onChanged is cast
 * to LoginEventModel and handed to the fragment's onLogin.
 */
package com.sankuai.movie.main;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.LoginEventModel;

public final class LoginEventObserver implements Observer {
    public final MainMediaPageFragment fragment;

    public LoginEventObserver(MainMediaPageFragment mainMediaPageFragment) {
        this.fragment = mainMediaPageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value of any other type throws ClassCastException here; null passes the cast.
        this.fragment.onLogin((LoginEventModel) obj);
    }
}
