/*
 * Lifecycle observer that casts each changed value to VipLevelUpModel and forwards it to
 * MineFragment.onVipLevelUp; any other type fails with ClassCastException.
 */
package com.sankuai.movie.mine;

import com.drarevel.events.adapter.model.VipLevelUpModel;

import androidx.lifecycle.Observer;

public final class VipLevelUpObserver implements Observer {
    public final MineFragment presenter;

    public VipLevelUpObserver(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        this.presenter.onVipLevelUp((VipLevelUpModel) obj);
    }
}
