/*
 * Checks a grant-result array from a permission request and reports true only when it is non-empty
 * and every entry equals PackageManager.PERMISSION_GRANTED.
 */
package com.meituan.android.mtnb.system;

import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PermissionUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PermissionUtils() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "7d4267db34fb01e544f8f5b7c8c184b8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d4267db34fb01e544f8f5b7c8c184b8", new Class[0], Void.TYPE);
        }
    }

    /**
     * Null or empty input returns false, so a request cancelled with no results does not count as
     * granted. The loop stops at the first entry that is not granted; for example, {0, -1} returns
     * false at index 1, while {0, 0} returns true.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{grantResults}, null, changeQuickRedirect, true, "5601ad15b79d7fa026bc798fe17c6038", new Class[]{int[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{grantResults}, null, changeQuickRedirect, true, "5601ad15b79d7fa026bc798fe17c6038", new Class[]{int[].class}, Boolean.TYPE)).booleanValue();
        }
        if (grantResults == null || grantResults.length <= 0) {
            return false;
        }
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
