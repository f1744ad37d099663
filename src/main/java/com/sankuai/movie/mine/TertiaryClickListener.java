/*
 * Click listener that hands the clicked View to MineFragment.onProfileClick; the presenter field
 * is set once in the constructor.
 */
package com.sankuai.movie.mine;

import android.view.View;

public final class TertiaryClickListener implements View.OnClickListener {
    public final MineFragment presenter;

    @Override
    public final void onClick(View view) {
        this.presenter.onProfileClick(view);
    }

    public TertiaryClickListener(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }
}
