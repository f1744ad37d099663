/*
 * Result of the bitmap branch: the loaded image, its PopupAd and the page id it was requested for.
 */
package com.drarevel.android.adx.popupads;

import android.graphics.Bitmap;

import com.drarevel.android.adx.bean.PopupAd;

public final class PopupImageAd {
    public Bitmap bitmap;
    public PopupAd popupAd;
    public long pageId;

    public PopupImageAd(Bitmap bitmap, PopupAd popupAd, long pageId) {
        this.bitmap = bitmap;
        this.popupAd = popupAd;
        this.pageId = pageId;
    }
}
