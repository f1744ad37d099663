/*
 * Stateless marker type; PipManager.pipPage being non-null means pip is active.
 */
package com.meituan.msi.pip;

import com.meituan.robust.ChangeQuickRedirect;

public final class PipPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
