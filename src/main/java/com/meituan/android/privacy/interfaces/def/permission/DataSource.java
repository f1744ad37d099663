/*
 * Holds one permission request: where it came from, its group and permission name, and the
 * listener that gets the result; DefaultPermissionGuard builds one for each request it queues.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import com.meituan.android.privacy.interfaces.PermissionResultListener;

/**
 * 数据源
 *
 */
public final class DataSource {
    public String source;
    public String permission;
    public String group;
    public PermissionResultListener callback;

    public DataSource(String source, String group, String permission, PermissionResultListener callback) {
        this.group = group;
        this.source = source;
        this.permission = permission;
        this.callback = callback;
    }
}
