/*
 * Click listener bound to one VIP card tip block and one entry; each tap calls
 * MovieShowVipCardTipBlock.dispatchClick, which pushes that entry onto the block's click subject.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;

public final class VipCardClickListener implements View.OnClickListener {

    public final MovieShowVipCardTipBlock block;
    public final MovieShowVipInfo info;

    public VipCardClickListener(MovieShowVipCardTipBlock block, MovieShowVipInfo info) {
        this.block = block;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        MovieShowVipCardTipBlock.dispatchClick(block, info, v);
    }
}
