/*
 * WishActionCallback that passes the string given to onAction unchanged to
 * MineFragment.onPrimaryLink, leaving that fragment to interpret it.
 */
package com.sankuai.movie.mine;

import com.sankuai.movie.mine.view.WishActionCallback;

public final class PopupTextListener implements WishActionCallback {
    public final MineFragment presenter;

    public PopupTextListener(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void onAction(String str) {
        this.presenter.onPrimaryLink(str);
    }
}
