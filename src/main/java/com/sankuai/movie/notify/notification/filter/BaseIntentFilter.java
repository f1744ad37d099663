/*
 * Base for notification intent filters that must tell whether a deep link's uid belongs to the
 * logged-in user. Each instance loads the login session once through the service loader.
 * isCurrentUserIntent then compares the link's uid query parameter with that session's user id.
 */
package com.sankuai.movie.notify.notification.filter;

import android.content.Intent;
import android.text.TextUtils;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

public abstract class BaseIntentFilter implements IntentFilter2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ILoginSession loginSession;

    public BaseIntentFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13222458)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13222458);
            return;
        }
        this.loginSession = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ILoginSession.class);
    }

    /**
     * Callers must check that the intent and its data are non-null first, because getData() is
     * dereferenced directly. A missing or empty uid becomes -1 and never matches. uid=42 matches
     * only when getUserId() returns 42, and a non-numeric uid throws NumberFormatException.
     */
    public final boolean isCurrentUserIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9097225)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9097225)).booleanValue();
        }
        String queryParameter = intent.getData().getQueryParameter("uid");
        long parseLong = TextUtils.isEmpty(queryParameter) ? -1L : Long.parseLong(queryParameter);
        // Ids of zero or below are rejected before the comparison, so a link with uid=0 never
        // counts as the current user's, whatever the session reports.
        if (parseLong <= 0 || parseLong != this.loginSession.getUserId()) {
            return false;
        }
        return true;
    }
}
