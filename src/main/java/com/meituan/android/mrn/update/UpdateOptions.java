/*
 * Holds the settings for an update request. The defaults are a 5-second timeout, enabled set to
 * true, DOWNLOAD_DEFAULT mode, LOAD_PAGE strategy and the group "default", with force left false.
 * Only the timeout is checked when set.
 */
package com.meituan.android.mrn.update;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpdateOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean force;
    public int timeoutSeconds;
    public boolean enabled;
    public BundleSourceType mode;
    public UpdateStrategy strategy;
    public String group;
    public boolean autoUpdate;

    public UpdateOptions(boolean autoUpdate) {
        Object[] objArr = {autoUpdate ? (byte) 1 : (byte) 0};
        if (!(PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3741998))) {
            this.timeoutSeconds = 5;
            this.enabled = true;
            this.mode = BundleSourceType.DOWNLOAD_DEFAULT;
            this.strategy = UpdateStrategy.LOAD_PAGE;
            this.group = "default";
            this.autoUpdate = autoUpdate;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3741998);
    }

    /**
     * Defaults autoUpdate to true. This constructor's own PatchProxy check runs only after
     * this(true) has already set every field.
     */
    public UpdateOptions() {
        this(true);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13751997)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13751997);
        }
    }

    /**
     * Non-positive values fall back to the 5-second default, so 0 or -3 give 5, while 10 stays 10.
     */
    public final void setTimeoutSeconds(int value) {
        if (!(PatchProxy.isSupport(new Object[]{Integer.valueOf(value)}, this, changeQuickRedirect, 5272716))) {
            if (value <= 0) {
                this.timeoutSeconds = 5;
            } else {
                this.timeoutSeconds = value;
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(value)}, this, changeQuickRedirect, 5272716);
        }
    }

    public final int getTimeoutSeconds() {
        return this.timeoutSeconds;
    }
}
