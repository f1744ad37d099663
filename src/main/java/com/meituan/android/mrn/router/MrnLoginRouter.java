/*
 * Decides whether an outgoing activity intent must go to a login page first, and if so rewrites
 * that intent in place. redirectToLogin requires the URI to carry mrn_needLogin=true plus
 * non-empty mrn_biz, mrn_entry and mrn_component. It also requires the intent to resolve inside
 * this app to MRNStandardActivity, and a loaded login provider that reports no login. Only data
 * and package change, so the intent's other fields and start mode are kept.
 */
package com.meituan.android.mrn.router;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.mrn.config.ConfigManager2;
import com.meituan.android.mrn.container.MRNStandardActivity;
import com.meituan.android.mrn.login.LoginProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 判定是否需要跳转登录页
 * 如果需要，data和package都指向登陆页，不改变原来intent的start方式
 * 1. 跳转时需要登录
 * 2. 跳转时路由目标是StandardActivity相同
 * 3. 目前未登录
 */
public final class MrnLoginRouter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final boolean redirectToLogin(Activity activity, Intent intent) {
        // When a patch is registered on changeQuickRedirect, its dispatched result replaces this
        // whole body.
        if (PatchProxy.isSupport(new Object[]{activity, intent}, this, changeQuickRedirect, 12481118)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity, intent}, this, changeQuickRedirect, 12481118)).booleanValue();
        }
        if (activity == null || intent == null || intent.getData() == null) {
            return false;
        }
        final Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        // The match is exact and case-sensitive, so mrn_needLogin=TRUE or a missing parameter
        // returns false.
        if (!TextUtils.equals(data.getQueryParameter("mrn_needLogin"), "true")) {
            return false;
        }
        if (TextUtils.isEmpty(data.getQueryParameter("mrn_biz"))) {
            return false;
        }
        if (TextUtils.isEmpty(data.getQueryParameter("mrn_entry"))) {
            return false;
        }
        if (TextUtils.isEmpty(data.getQueryParameter("mrn_component"))) {
            return false;
        }

        // Resolution runs before the login lookup, so intents aimed at other screens never consult
        // the provider.
        if (!resolvesToStandardActivity(activity, intent)) {
            return false;
        }

        LoginProvider loginService = ConfigManager2.getInstance().getLoadedService();
        if (loginService == null) {
            return false;
        }

        // A logged-in user gets false, and the caller starts the intent unchanged.
        if (loginService.isLoggedIn()) {
            return false;
        }

        Intent loginIntent = new Intent();
        loginIntent.setData(data);
        Uri loginUri = loginService.getLoginUri();
        if (loginUri != null) {
            // The caller's intent is mutated here, pinned to this app's package so the login page
            // resolves locally.
            intent.setData(loginUri);
            intent.setPackage(activity.getPackageName());
        }
        return true;
    }

    private boolean resolvesToStandardActivity(Activity activity, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{activity, intent}, this, changeQuickRedirect, 11424718)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity, intent}, this, changeQuickRedirect, 11424718)).booleanValue();
        }
        if (activity == null) {
            return false;
        }
        PackageManager packageManager = activity.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        // Querying a copy keeps setPackage off the caller's intent, while limiting matches to this
        // app's activities.
        Intent querying = new Intent(intent);
        querying.setPackage(activity.getPackageName());

        ResolveInfo resolveInfo = null;
        try {
            // MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT, and a thrown
            // RuntimeException counts as no match.
            resolveInfo = packageManager.resolveActivity(querying, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (RuntimeException ignored) {
        }

        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            try {
                // Retrying with flags 0 also finds activities that lack the default category.
                resolveInfo = packageManager.resolveActivity(querying, 0);
            } catch (RuntimeException ignored) {
            }
        }

        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return false;
        }

        // The fully qualified class name must match exactly, so subclasses of MRNStandardActivity
        // do not count.
        return TextUtils.equals(resolveInfo.activityInfo.name, MRNStandardActivity.class.getName());
    }
}
