package com.sankuai.movie.movie.search.view;

import android.content.SharedPreferences;
import android.view.View;

import com.drarevel.android.adx.bean.ImageAd;

/** 关闭按钮点击处理 */
public final class AdCloseClickListener implements View.OnClickListener {

    public final SharedPreferences sp;
    public final View container;
    public final int positionId;
    public final ImageAd ad;

    public AdCloseClickListener(
            SharedPreferences sp, View container, int positionId, ImageAd ad) {
        this.sp = sp;
        this.container = container;
        this.positionId = 2521;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        SearchAdBannerHelper.handleClose(sp, container, positionId, ad, v);
    }
}
