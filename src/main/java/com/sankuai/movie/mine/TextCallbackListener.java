/*
 * WishActionCallback that passes the string given to onAction unchanged to
 * MineFragment.onSecondaryLink, leaving that fragment to interpret it.
 */
package com.sankuai.movie.mine;

import com.sankuai.movie.mine.view.WishActionCallback;

public final class TextCallbackListener implements WishActionCallback {
    public final MineFragment presenter;

    public TextCallbackListener(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void onAction(String str) {
        this.presenter.onSecondaryLink(str);
    }
}
