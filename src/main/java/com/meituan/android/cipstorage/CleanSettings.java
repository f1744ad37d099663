/*
 * Holds an on/off flag and an integer threshold for cleanup. They are public fields with matching
 * getters, and a new instance starts disabled with a threshold of 70.
 */
package com.meituan.android.cipstorage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CleanSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CleanSettings() {
        // When the redirect reports support, construction is handed to accessDispatch and the
        // defaults below are not assigned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14578682)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14578682);
        } else {
            enabled = false;
            threshold = 70;
        }
    }

    public boolean enabled;

    public int threshold;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getThreshold() {
        return this.threshold;
    }
}
