/*
 * Click listener that passes the clicked view to MineFragment.onDerivativeOrderClick, holding the
 * fragment for as long as the listener lives.
 */
package com.sankuai.movie.mine;

import android.view.View;

public final class FourthClickHandler implements View.OnClickListener {
    public final MineFragment fragment;

    public FourthClickHandler(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onDerivativeOrderClick(view);
    }
}
