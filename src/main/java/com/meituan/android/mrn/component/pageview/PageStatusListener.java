package com.meituan.android.mrn.component.pageview;

/**
 * Told when the page of an MRN page view has loaded or failed to.
 */
public interface PageStatusListener {
    void onStatusChanged(PageStatus pageStatus, int errorCode, String errorMsg);
}
