package com.meituan.android.mrn.update;

/**
 * When a bundle update is checked for.
 */
public enum UpdateStrategy {
    // while the page that needs the bundle loads
    LOAD_PAGE
}
