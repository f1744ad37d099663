package com.drarevel.android.router.medium;

import android.content.Context;
import android.content.Intent;

/**
 * 启动路由得到的 Intent，转交 ActivityLauncher
 */
public class MediumRouterUtils {

    public static boolean startActivity(Context context, Intent intent) {
        return ActivityLauncher.startActivitySafely(context, intent);
    }

    public static boolean start(Context context, Intent intent) {
        return ActivityLauncher.startActivitySafely(context, intent);
    }

    public static boolean openActivity(Context context, Intent intent) {
        return ActivityLauncher.startActivitySafely(context, intent);
    }

    public static boolean route(Context context, Intent intent) {
        return ActivityLauncher.startActivitySafely(context, intent);
    }

    public static boolean open(Context context, Intent intent) {
        return ActivityLauncher.startActivitySafely(context, intent);
    }

    public static boolean navigate(Context context, Intent intent) {
        return ActivityLauncher.startActivitySafely(context, intent);
    }
}
