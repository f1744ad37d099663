/*
 * Routes push-service start requests on a device and records which package was voted to host the
 * push service. broadcastOrStartSelfService picks the route: a broadcast to the system package
 * when the system supports push, a broadcast to the saved voted package when multi-channel is
 * forbidden or the EMUI version matches an old one, and otherwise a self-started service.
 * isVotedSelf runs the vote through PackageVoter and saves the winner in the "pushConfig"
 * preferences, and getVotedPackage later reads that name. isForbiddenMultiChannel reads a flag
 * from the same preferences.
 */
package com.huawei.android.pushagent.utils;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.huawei.android.pushagent.utils.common.PushLog;
import com.huawei.android.pushagent.utils.common.PushPreferences;
import com.huawei.android.pushagent.utils.service.PackageVoter;
import com.huawei.android.pushagent.utils.service.SelfServiceStarter;

public class DecoupledUtil {
    /**
     * Reads the EMUI version property, which falls back to "-1" when absent and so matches none of
     * the checks. Matching is by substring, so any value containing "1.5", "1.6" or "1.0" counts
     * as old.
     */
    private static boolean isOldEmui() {
        String displayEmuiVersion = SystemProperties.get("ro.build.version.emui", "-1");
        PushLog.d("PushLogAC2829", "displayEmuiVersion " + displayEmuiVersion);
        if (TextUtils.isEmpty(displayEmuiVersion)) {
            return false;
        }
        if (!displayEmuiVersion.contains("1.5")) {
            if (!displayEmuiVersion.contains("1.6")) {
                if (!displayEmuiVersion.contains("1.0")) {
                    return false;
                }
            }
        }
        PushLog.i("PushLogAC2829", "emui is 1.5 or 1.6");
        return true;
    }

    public static void broadcastOrStartSelfService(Context context, Intent service) {
        // Null input is logged and ignored rather than thrown.
        if (context == null || service == null) {
            PushLog.d("PushLogAC2829", "context is " + context + ",intent is " + service);
            return;
        }
        // System push support takes priority; the intent is then limited to the "android" package.
        if (PushSupportUtil.isSystemPushSupported(context)) {
            service.setPackage("android");
            context.sendBroadcast(service);
        } else if (isForbiddenMultiChannel(context) || isOldEmui()) {
            // Uses the winner saved by isVotedSelf; with no saved name the broadcast goes out
            // without a target package.
            String packageName = getVotedPackage(context);
            if (TextUtils.isEmpty(packageName)) {
                context.sendBroadcast(service);
            } else {
                service.setPackage(packageName);
                context.sendBroadcast(service);
            }
        } else {
            // Reached only when system push is unsupported, multi-channel is allowed and the EMUI
            // version isn't matched as old.
            SelfServiceStarter.start(context, service);
        }
    }

    /**
     * Runs the vote and returns true only when this app's own package won. A null winner, another
     * winner or any exception gives false.
     */
    public static boolean isVotedSelf(Context context) {
        String pkgName;
        try {
            pkgName = PackageVoter.getHighPackageName(context);
            // Saves the winner before any checks, so getVotedPackage sees the latest vote even
            // when this call returns false.
            new PushPreferences(context, "pushConfig").saveString("votedPackageName", pkgName);
            // Only for a non-null winner other than this package is a PUSH_ON intent built to
            // start the push service there.
            if (!(context.getPackageName().equals(pkgName) || pkgName == null)) {
                // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the winner even if that
                // app is in the stopped state.
                Intent startIntent = new Intent("com.huawei.intent.action.PUSH").putExtra("EXTRA_INTENT_TYPE", "com.huawei.intent.action.PUSH_ON").putExtra("Remote_Package_Name", pkgName).setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                // The intent is sent only when the winner isn't the system package and
                // multi-channel is forbidden; otherwise the start is left to the framework and
                // only logged.
                if (!"android".equals(pkgName) && isForbiddenMultiChannel(context)) {
                    PushLog.i("PushLogAC2829", "start push service ,the highPkgName is :" + pkgName);
                    context.sendBroadcast(startIntent.setPackage(pkgName));
                } else {
                    PushLog.i("PushLogAC2829", "pushservice start by framework");
                }
            }
            return context.getPackageName().equals(pkgName);
        } catch (SecurityException e) {
            PushLog.e("PushLogAC2829", "startService SecurityException:" + e.getMessage());
            return false;
        } catch (Exception e2) {
            PushLog.e("PushLogAC2829", "isVotedSelf exception: " + e2.toString(), e2);
            return false;
        }
    }

    public static String getVotedPackage(Context context) {
        String votedpkg = new PushPreferences(context, "pushConfig").getString("votedPackageName");
        PushLog.d("PushLogAC2829", "votedPackage from file:" + votedpkg);
        return votedpkg;
    }

    /**
     * True only when the stored value is exactly 1; any other stored value means multi-channel is
     * allowed.
     */
    public static boolean isForbiddenMultiChannel(Context context) {
        int forbidden = new PushPreferences(context, "pushConfig").getInt("forbiddenMultiChannel");
        PushLog.d("PushLogAC2829", "forbiddenMultiChannel from file:" + forbidden);
        return 1 == forbidden;
    }
}
