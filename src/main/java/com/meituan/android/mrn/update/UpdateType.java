package com.meituan.android.mrn.update;

/**
 * How a bundle is downloaded: as a diff against the installed version, as the whole zip0zip9
 * package, or from the legacy url.
 */
public enum UpdateType {
    DIFF,
    WHOLE,
    LEGACY
}
