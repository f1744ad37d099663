/*
 * Click listener that hands the clicked View to MineFragment.onMessageCenterClick; the presenter
 * field is set once in the constructor.
 */
package com.sankuai.movie.mine;

import android.view.View;

public final class PrimaryClickListener implements View.OnClickListener {
    public final MineFragment presenter;

    @Override
    public final void onClick(View view) {
        this.presenter.onMessageCenterClick(view);
    }

    public PrimaryClickListener(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }
}
