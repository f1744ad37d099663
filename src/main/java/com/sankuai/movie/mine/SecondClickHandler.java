/*
 * Click listener that passes the clicked view to MineFragment.onDramaOrderClick, holding the
 * fragment for as long as the listener lives.
 */
package com.sankuai.movie.mine;

import android.view.View;

public final class SecondClickHandler implements View.OnClickListener {
    public final MineFragment fragment;

    public SecondClickHandler(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onDramaOrderClick(view);
    }
}
