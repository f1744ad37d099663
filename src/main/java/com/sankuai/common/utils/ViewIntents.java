/*
 * Builds an implicit ACTION_VIEW intent for a uri; callers still have to start it themselves.
 */
package com.sankuai.common.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewIntents {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Intent buildViewIntent(Uri uri, Bundle bundle) {
        Object[] params = {uri, null};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 12553847)) {
            return (Intent) PatchProxy.accessDispatch(params, null, redirect, 12553847);
        }
        // Adding CATEGORY_DEFAULT lets activities whose intent filters declare that category match
        // this implicit intent.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addCategory("android.intent.category.DEFAULT");
        return intent;
    }

    public static Intent createViewIntent(Uri uri) {
        Object[] params = {uri};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 13452634)) {
            return (Intent) PatchProxy.accessDispatch(params, null, redirect, 13452634);
        }
        return buildViewIntent(uri, null);
    }
}
