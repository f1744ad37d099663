package com.meituan.passport.sso;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Decides which apps may read the shared account: this app itself, and apps signed with the same
 * certificate as this one.
 */
public final class CallerVerifier {
    private CallerVerifier() {
    }

    public static boolean isCallerAllowed(Context context, String callerPackage) {
        if (context == null || callerPackage == null) {
            return false;
        }
        String ownPackage = context.getPackageName();
        if (ownPackage.equals(callerPackage)) {
            return true;
        }
        return context.getPackageManager().checkSignatures(ownPackage, callerPackage) == PackageManager.SIGNATURE_MATCH;
    }
}
