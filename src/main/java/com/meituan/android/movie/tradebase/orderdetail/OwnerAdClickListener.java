/*
 * Ad-banner item click listener that forwards the position, the ad and the clicked view to
 * PaySuccessBaseDialog.dispatchAdClick, together with the dialog it was created for.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

import com.drarevel.android.adx.AdBannerController;
import com.drarevel.android.adx.bean.ImageAd;

public final class OwnerAdClickListener implements AdBannerController.AdItemClickListener {
    public final PaySuccessBaseDialog owner;
    
    public OwnerAdClickListener(final PaySuccessBaseDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onItemClick(int position, ImageAd ad, View view) {
        PaySuccessBaseDialog.dispatchAdClick(this.owner, position, ad, view);
    }
}
