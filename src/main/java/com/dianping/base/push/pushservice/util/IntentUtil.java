/*
 * Checks whether the activity an Intent would open belongs to an app signed with the same
 * certificates as the caller. It resolves the Intent, then compares the two apps' uids through
 * PackageManager.checkSignatures.
 */
package com.dianping.base.push.pushservice.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IntentUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    //根据intent判断跳转的包名是否 是和自己的包名 应用签名相同
    public static boolean isSameSignatureIntent(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, 6107828)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, 6107828);
        }
        PackageManager pm = context.getPackageManager();
        ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
        // An Intent that resolves to no activity gives false; only SIGNATURE_MATCH gives true.
        if (resolveInfo != null) {
            int targetAppUid = resolveInfo.activityInfo.applicationInfo.uid;
            int currentAppUid = context.getApplicationInfo().uid;
            int signResult = pm.checkSignatures(currentAppUid, targetAppUid);
            if (signResult == PackageManager.SIGNATURE_MATCH) {
                return true;
            }
        }
        return false;
    }
}
