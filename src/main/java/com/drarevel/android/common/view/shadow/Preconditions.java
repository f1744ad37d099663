/*
 * Throws IllegalArgumentException with the given message when the expression is false, unless
 * PatchProxy dispatches the call instead of running the check.
 */
package com.drarevel.android.common.view.shadow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Preconditions {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void checkArgument(boolean expression, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{expression ? (byte) 1 : 0, errorMessage}, null, changeQuickRedirect, 14394084)) {
            PatchProxy.accessDispatch(new Object[]{expression ? (byte) 1 : 0, errorMessage}, null, changeQuickRedirect, 14394084);
        } else if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
