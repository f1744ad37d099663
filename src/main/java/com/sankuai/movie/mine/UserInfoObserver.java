/*
 * Lifecycle observer that casts each changed value to UserInfoUpdate and forwards it to
 * MineFragment.onUserInfoUpdate; any other type fails with ClassCastException.
 */
package com.sankuai.movie.mine;

import com.drarevel.events.adapter.model.UserInfoUpdate;

import androidx.lifecycle.Observer;

public final class UserInfoObserver implements Observer {
    public final MineFragment presenter;

    public UserInfoObserver(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        this.presenter.onUserInfoUpdate((UserInfoUpdate) obj);
    }
}
