package com.meituan.msi.api;

/**
 * An API that names the privacy permissions (e.g. "Calendar.write") a call needs, by API name and
 * request.
 */
public interface PermissionProvider {
    String[] getPermissions(String api, Object param);
}
