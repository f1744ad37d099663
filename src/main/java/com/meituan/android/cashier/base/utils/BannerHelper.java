/*
 * Makes the banner view visible and gives it the banners, a picture loader and a tap handler;
 * BannerView decides when each is called.
 */
package com.meituan.android.cashier.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.cashier.base.view.BannerView;
import com.meituan.android.cashier.model.bean.CardBinInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows a cashier page's banners: their pictures loaded by Picasso (none where one fails to load);
 * a tap opens the banner's link.
 */
public final class BannerHelper {
    private BannerHelper() {
    }

    /**
     * The click lambda is cast to the generic listener type, which the compiler cannot check.
     */
    @SuppressWarnings("unchecked")
    public static void showBanner(List<CardBinInfo.Banner> banners, BannerView bannerView, Picasso picasso, Activity activity) {
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setBanners(banners, url -> {
            try {
                // Picasso's get() loads synchronously and refuses the main thread. Any failure,
                // that one included, gives null, so that banner has no picture.
                return picasso.load(url).get();
            } catch (Exception e) {
                return null;
            }
        }, (BannerView.OnBannerClickListener<CardBinInfo.Banner>) item -> {
            // A banner with an empty or null link does nothing on tap.
            if (!TextUtils.isEmpty(item.getLinkUrl())) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkUrl())));
            }
        });
    }
}
