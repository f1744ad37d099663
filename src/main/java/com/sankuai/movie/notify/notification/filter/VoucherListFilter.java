/*
 * Accepts intents whose data URI contains either the coupon list text or the voucher path, but
 * only when the uid is not the logged-in user's.
 */
package com.sankuai.movie.notify.notification.filter;

import android.content.Intent;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoucherListFilter extends BaseIntentFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.movie.notify.notification.filter.IntentFilter2
    public final boolean accept(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13289401)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13289401)).booleanValue();
        } else if (intent == null || intent.getData() == null || !(MovieIntents.containsText(intent.getData().toString(), "moviechannel-couponlist") || MovieIntents.containsText(intent.getData().toString(), "/mine/voucher"))) {
            return false;
        } else {
            // A link without a uid yields -1 in the base class, never matches, and is therefore
            // accepted.
            return !isCurrentUserIntent(intent);
        }
    }
}
