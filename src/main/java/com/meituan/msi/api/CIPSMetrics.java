package com.meituan.msi.api;

/**
 * An API whose privacy permissions (e.g. "Locate.once") depend on the API name alone.
 */
public interface CIPSMetrics {
    String[] getPermissions(String apiName);
}
