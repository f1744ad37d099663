package com.meituan.android.common.weaver.interfaces.diagnose;

/**
 * The layer that a page step comes from.
 */
public enum PageStepLayer {
    BIZ,
    CONTAINER,
    FFP,
    ROUTER
}
