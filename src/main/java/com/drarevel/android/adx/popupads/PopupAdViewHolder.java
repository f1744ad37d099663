/*
 * Binds a PopupImageAd into the dialog's popup container layout. It finds the PopupAdView with id
 * ad_dialog in the dialog, passes it the stored data and then the dialog.
 */
package com.drarevel.android.adx.popupads;

import android.app.Dialog;

import com.drarevel.android.adx.R;

public final class PopupAdViewHolder extends BasePopupHolder<PopupImageAd> {

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_adx_popup_container;
    }

    public PopupAdViewHolder(Dialog dialog, long popupId, PopupImageAd data) {
        super(dialog, popupId, data);
    }


    @Override
    public void bind(PopupImageAd data) {
        ((PopupAdView) dialog.findViewById(R.id.ad_dialog)).showAd(this.data);
        ((PopupAdView) dialog.findViewById(R.id.ad_dialog)).setDialog(dialog);
    }
}
