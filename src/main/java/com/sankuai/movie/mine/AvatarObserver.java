/*
 * Forwards each observed value to MineFragment.onUserAvatarUpdate after casting it to
 * UserAvatarUpdate; a value of any other type throws ClassCastException at the cast.
 */
package com.sankuai.movie.mine;

import com.drarevel.events.adapter.model.UserAvatarUpdate;

import androidx.lifecycle.Observer;

public final class AvatarObserver implements Observer {
    public final MineFragment presenter;

    public AvatarObserver(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        this.presenter.onUserAvatarUpdate((UserAvatarUpdate) obj);
    }
}
