package com.sankuai.movie.movie.search.view;

import android.view.View;

import com.drarevel.android.adx.bean.ImageAd;

public final class AdBannerClickListener implements View.OnClickListener {

    public final ImageAd ad;
    public final int positionId;
    public final View container;

    public AdBannerClickListener(ImageAd ad, int positionId, View container) {
        this.ad = ad;
        this.positionId = 2521;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        SearchAdBannerHelper.handleClick(ad, positionId, container, v);
    }
}
