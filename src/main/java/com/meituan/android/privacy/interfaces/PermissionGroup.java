package com.meituan.android.privacy.interfaces;

public abstract class PermissionGroup {
    /**
     * Get the group priority.
     * @return priority
     */
    public abstract int getPriority();

    /**
     * Get the group title.
     * @return group title
     */
    public final String getGroupName() {
        // The same literal for every subclass, since this method is final and cannot be
        // overridden.
        return "group";
    }
}
