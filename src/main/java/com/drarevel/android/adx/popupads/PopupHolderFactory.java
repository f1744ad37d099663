/*
 * Picks a holder by the runtime type of data. Any other type, including null, PopupAdInfo and
 * PopupAdData, returns null, so callers must check.
 */
package com.drarevel.android.adx.popupads;

import android.app.Dialog;

import com.drarevel.android.adx.bean.DirectAssignCouponAd;

public final class PopupHolderFactory {
    public static BasePopupHolder createHolder(Dialog dialog, long popupId, Object data) {
        if (data instanceof PopupImageAd) {
            return new PopupAdViewHolder(dialog, popupId, (PopupImageAd) data);
        } else if (data instanceof DirectAssignCouponAd) {
            return new DirectAssignCouponPopup(dialog, popupId, (DirectAssignCouponAd) data);
        }
        return null;
    }

}
