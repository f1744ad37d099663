package com.sankuai.meituan.location.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sankuai.meituan.mapfoundation.crypto.DigestUtil;

/**
 * The app's signing certificate as the location service's requests name it: the SHA-1 of its
 * first signature, upper-case hex joined by ':' ("" when it can't be read).
 */
public final class SignatureUtils {

    private SignatureUtils() {
    }

    public static String getSignSha1(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            return DigestUtil.digestHex(info.signatures[0].toByteArray(), "SHA1", ":", true);
        } catch (Exception e) {
            return "";
        }
    }
}
