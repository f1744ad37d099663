/*
 * Pairs a popup ad with its loaded bitmap in two public fields.
 */
package com.sankuai.movie.main.adverter;

import android.graphics.Bitmap;

import com.drarevel.android.adx.bean.PopupAd;

public final class MainAdManager {

    public static final class AdInfo {
        public PopupAd ad;
        public Bitmap bitmap;
    }
}
