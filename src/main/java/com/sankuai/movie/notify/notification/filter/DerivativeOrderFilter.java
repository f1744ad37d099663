/*
 * Accepts notification intents whose data URI contains the derivative order list path but whose
 * uid is not the logged-in user's. Every other intent is rejected, including a null intent or one
 * without data.
 */
package com.sankuai.movie.notify.notification.filter;

import android.content.Intent;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DerivativeOrderFilter extends BaseIntentFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.movie.notify.notification.filter.IntentFilter2
    public final boolean accept(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9973285)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9973285)).booleanValue();
        }
        // The null checks short-circuit before isCurrentUserIntent, which reads getData()
        // unguarded. A link with no uid gets -1 in the base class, so it is accepted.
        return intent != null && intent.getData() != null && MovieIntents.containsText(intent.getData().toString(), "/mine/derivativeOrderList") && !isCurrentUserIntent(intent);
    }
}
