/*
 * Lifecycle observer that casts each changed value to AccountLoginModel and forwards it to
 * MineFragment.onAccountLogin; a value of another type fails at the cast with ClassCastException.
 */
package com.sankuai.movie.mine;

import com.drarevel.events.adapter.model.AccountLoginModel;

import androidx.lifecycle.Observer;

public final class LoginObserver implements Observer {
    public final MineFragment presenter;

    public LoginObserver(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        this.presenter.onAccountLogin((AccountLoginModel) obj);
    }
}
