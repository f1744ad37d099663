/*
 * Click listener that hands the clicked View to MineFragment.onVipClick; the presenter field is
 * set once in the constructor.
 */
package com.sankuai.movie.mine;

import android.view.View;

public final class QuaternaryClickListener implements View.OnClickListener {
    public final MineFragment presenter;

    @Override
    public final void onClick(View view) {
        this.presenter.onVipClick(view);
    }

    public QuaternaryClickListener(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }
}
