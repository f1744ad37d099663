package com.sankuai.movie.home.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.drarevel.utils.MovieIntents;

/**
 * Routes scanned text: a link that a page of the app opens is started, a web address opens in the
 * web page, and any other text is shown by ScanFallbackActivity. Text that arrives while the scan
 * screen is not resumed waits as the pending URL until it resumes.
 */
public final class ActivityHelper {
    private static String pendingUrl;

    public static String getPendingUrl() {
        String url = pendingUrl;
        pendingUrl = null;
        return url;
    }

    public static void handleOpen(Activity activity) {
        route(activity, getPendingUrl());
    }

    public static void handleClose(Activity activity) {
        activity.finish();
    }

    public static void route(Activity activity, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (activity instanceof LifecycleOwner && !((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            pendingUrl = content;
            return;
        }
        Uri uri = Uri.parse(content);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            MovieIntents.startIntent(activity, MovieIntents.openWebPage(content));
        } else {
            ScanFallbackActivity.start(activity, content);
        }
    }
}
