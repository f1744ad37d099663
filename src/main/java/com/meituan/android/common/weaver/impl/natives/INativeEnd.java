package com.meituan.android.common.weaver.impl.natives;

/**
 * The native end of a page render check, told when a map on the page has loaded.
 */
public interface INativeEnd {
    void onMapLoaded();
}
