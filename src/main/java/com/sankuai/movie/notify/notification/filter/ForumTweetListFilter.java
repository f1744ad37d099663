/*
 * Accepts intents whose data URI contains the forum tweet list path and whose uid matches the
 * logged-in user. The derivative-order and voucher filters require the opposite: they accept only
 * links whose uid is not the current user's.
 */
package com.sankuai.movie.notify.notification.filter;

import android.content.Intent;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ForumTweetListFilter extends BaseIntentFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.movie.notify.notification.filter.IntentFilter2
    public final boolean accept(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2154852)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2154852)).booleanValue();
        }
        // The && evaluates isForumTweetList first. It rejects a null intent or null data, so
        // isCurrentUserIntent never dereferences a missing URI.
        return isForumTweetList(intent) && isCurrentUserIntent(intent);
    }

    /**
     * Returns false for a null intent, null data or a URI without the path text, and true
     * otherwise.
     */
    private boolean isForumTweetList(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8728407)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8728407)).booleanValue();
        } else if (intent == null || intent.getData() == null || !MovieIntents.containsText(intent.getData().toString(), "/forum/tweetlist")) {
            return false;
        } else {
            return true;
        }
    }
}
