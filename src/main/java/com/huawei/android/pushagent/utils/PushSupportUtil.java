package com.huawei.android.pushagent.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Whether the phone's system carries the push channel itself (the framework, package "android",
 * takes the push broadcast), so that apps hand their requests to it.
 */
public final class PushSupportUtil {

    private PushSupportUtil() {
    }

    public static boolean isSystemPushSupported(Context context) {
        List<ResolveInfo> receivers = context.getPackageManager()
                .queryBroadcastReceivers(new Intent("com.huawei.intent.action.PUSH").setPackage("android"), 0);
        return receivers != null && !receivers.isEmpty();
    }
}
