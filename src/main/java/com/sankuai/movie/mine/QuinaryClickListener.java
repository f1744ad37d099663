/*
 * Click listener that hands the clicked View to MineFragment.onAvatarClick; the presenter field is
 * set once in the constructor.
 */
package com.sankuai.movie.mine;

import android.view.View;

public final class QuinaryClickListener implements View.OnClickListener {
    public final MineFragment presenter;

    @Override
    public final void onClick(View view) {
        this.presenter.onAvatarClick(view);
    }

    public QuinaryClickListener(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }
}
