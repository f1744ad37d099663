package com.belvevex.live.app.sdk.ui;

import android.view.View;

import com.belvevex.live.core.bean.BannerItem;
import com.belvevex.live.core.module.helper.BannerHelper;

/**
 * A tap on a room banner opens its link through the pager's banner helper, made on first use.
 */
class BannerClickListener implements View.OnClickListener {

    private final RoomBannerView.BannerPagerAdapter adapter;
    private final BannerItem banner;

    BannerClickListener(RoomBannerView.BannerPagerAdapter adapter, BannerItem banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (adapter.helper == null) {
            adapter.helper = new BannerHelper();
        }
        adapter.helper.open(v.getContext(), banner);
    }
}
