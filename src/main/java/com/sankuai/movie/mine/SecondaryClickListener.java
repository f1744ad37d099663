/*
 * Click listener that hands the clicked View to MineFragment.onOptionsClick; the presenter field
 * is set once in the constructor.
 */
package com.sankuai.movie.mine;

import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {
    public final MineFragment presenter;

    @Override
    public final void onClick(View view) {
        this.presenter.onOptionsClick(view);
    }

    public SecondaryClickListener(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }
}
