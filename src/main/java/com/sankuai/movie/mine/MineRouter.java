/*
 * Static helpers for the mine-center route: an A/B test check, a VIEW intent, and a URL string
 * that all point at the same cinemaapp mrn entry. Each method first asks PatchProxy whether
 * changeQuickRedirect supplies a replacement for its id. If one exists, the method returns that
 * result instead of running its own body.
 */
package com.sankuai.movie.mine;

import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.welcome.AbTestManager;

public final class MineRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isFeatureEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16024276)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16024276)).booleanValue();
        }
        // This returns true only when the AbTestManager singleton reports strategy 134, so the if
        // just passes that boolean through.
        if (AbTestManager.getInstance().hasStrategy(134)) {
            return true;
        }
        return false;
    }

    public static Intent createMineIntent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12020779)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12020779);
        }
        // This URI carries isOverseas=1, while the string from getMineUrl ends with
        // isInSubContainer=true instead; the other query parameters are the same.
        return new Intent("android.intent.action.VIEW", Uri.parse("cinemaapp://cinemaapp.example/mrn?mrn_biz=movie&mrn_entry=moviechannel-minecenter&mrn_component=moviechannel-minecenter&isOverseas=1"));
    }

    public static String getMineUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15441765)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15441765);
        }
        return "cinemaapp://cinemaapp.example/mrn?mrn_biz=movie&mrn_entry=moviechannel-minecenter&mrn_component=moviechannel-minecenter&isInSubContainer=true";
    }
}
