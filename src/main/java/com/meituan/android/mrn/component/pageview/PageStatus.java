package com.meituan.android.mrn.component.pageview;

/**
 * How the load of a page shown in an MRN page view ended.
 */
public enum PageStatus {
    STATUS_LOAD_SUCCESS,
    STATUS_LOAD_FAIL
}
