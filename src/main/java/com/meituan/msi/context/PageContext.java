package com.meituan.msi.context;

/**
 * The page of a container that an API call comes from.
 */
public interface PageContext {
    /** The page's path within its container. */
    String getPagePath();
}
