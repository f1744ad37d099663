/*
 * Hooks activity starts. Before passing each start down the chain with the same arguments, it
 * looks up a route config for the intent. When that config has a target link, it rewrites the
 * intent in place so the link is opened instead.
 */
package com.sankuai.meituan.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.meituan.router.config.RouteConfig;
import com.sankuai.meituan.router.config.RouteConfigProvider;

/**
 * The router's link of the instrumentation chain: an activity start that a route config matches
 * is sent to the config's target link instead.
 */
public class RouterInstrumentation extends MTInstrumentation {
    private final Context context;
    private final RouteConfigProvider provider;

    public RouterInstrumentation(Context context, RouteConfigProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
        // Uses the stored context when the caller passes none. The intent is edited before super
        // runs, so the rewritten intent is the one that starts.
        route(who == null ? context : who, intent);
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    private void route(Context who, Intent intent) {
        if (who == null || intent == null) {
            return;
        }
        String realSrc = RouteConfigManager.resolveActivityName(who, intent);
        RouteConfig config = RouteConfigManager.findRouteConfig(who, realSrc, intent, provider);
        if (config == null || config.activity == null || TextUtils.isEmpty(config.activity.target)) {
            return;
        }
        // The target link keeps its own query parameters and gains those of the intent's current
        // data link that it lacks.
        Uri targetUri = RouteConfig.mergeUri(config.activity.target, intent.getData(), Uri.parse(config.activity.target));
        // Clearing the component stops the original explicit class from deciding the target, so
        // the start is resolved from the new data link.
        intent.setComponent(null);
        intent.setData(targetUri);
    }
}
