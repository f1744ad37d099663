/*
 * Click listener that passes the clicked view to MineFragment.onCouponClick, holding the fragment
 * for as long as the listener lives.
 */
package com.sankuai.movie.mine;

import android.view.View;

public final class FifthClickHandler implements View.OnClickListener {
    public final MineFragment fragment;

    public FifthClickHandler(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onCouponClick(view);
    }
}
