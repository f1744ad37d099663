package com.huawei.android.pushagent.utils.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Chooses which of the installed apps that carry the push agent runs the push channel: the one
 * that takes the push broadcast with the highest version, the earlier installed one on a tie.
 */
public final class PackageVoter {

    static final String ACTION_PUSH = "com.huawei.intent.action.PUSH";

    private PackageVoter() {
    }

    /** The package chosen, or null when no installed app takes the push broadcast. */
    public static String getHighPackageName(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(new Intent(ACTION_PUSH), 0);
        String best = null;
        long bestVersion = -1;
        long bestInstall = Long.MAX_VALUE;
        if (receivers == null) {
            return null;
        }
        for (ResolveInfo info : receivers) {
            if (info.activityInfo == null) {
                continue;
            }
            String pkg = info.activityInfo.packageName;
            try {
                PackageInfo packageInfo = pm.getPackageInfo(pkg, 0);
                long version = packageInfo.versionCode;
                if (version > bestVersion || (version == bestVersion && packageInfo.firstInstallTime < bestInstall)) {
                    best = pkg;
                    bestVersion = version;
                    bestInstall = packageInfo.firstInstallTime;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled meanwhile: not a candidate
            }
        }
        return best;
    }
}
