/*
 * Click listener that passes the clicked view to MineFragment.onBalanceCardClick, holding the
 * fragment for as long as the listener lives.
 */
package com.sankuai.movie.mine;

import android.view.View;

public final class SeventhClickHandler implements View.OnClickListener {
    public final MineFragment fragment;

    public SeventhClickHandler(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onBalanceCardClick(view);
    }
}
