/*
 * Lifecycle observer that casts each changed value to MineCenterAccountLogoutModel and forwards it
 * to MineFragment.onAccountLogout; a value of another type fails at the cast with
 * ClassCastException.
 */
package com.sankuai.movie.mine;

import com.drarevel.events.adapter.model.MineCenterAccountLogoutModel;

import androidx.lifecycle.Observer;

public final class LogoutObserver implements Observer {
    public final MineFragment presenter;

    public LogoutObserver(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        this.presenter.onAccountLogout((MineCenterAccountLogoutModel) obj);
    }
}
