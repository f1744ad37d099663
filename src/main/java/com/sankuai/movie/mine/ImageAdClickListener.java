/*
 * Click listener bound to one ImageAd at construction; each click passes that same ad and the
 * clicked view to MineFragment.onAdClick.
 */
package com.sankuai.movie.mine;

import android.view.View;

import com.drarevel.android.adx.bean.ImageAd;

public final class ImageAdClickListener implements View.OnClickListener {
    public final MineFragment fragment;
    public final ImageAd imageAd;

    public ImageAdClickListener(MineFragment fragment, ImageAd imageAd) {
        this.fragment = fragment;
        this.imageAd = imageAd;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onAdClick(this.imageAd, view);
    }
}
