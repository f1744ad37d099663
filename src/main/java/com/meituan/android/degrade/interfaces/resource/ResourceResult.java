package com.meituan.android.degrade.interfaces.resource;

/**
 * The outcome of a resource fetch: whether it succeeded, and the local path of the resource.
 */
public class ResourceResult {
    public final boolean success;
    public final String path;

    public ResourceResult(boolean success, String path) {
        this.success = success;
        this.path = path;
    }
}
