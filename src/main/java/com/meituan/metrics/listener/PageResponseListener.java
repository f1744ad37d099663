package com.meituan.metrics.listener;

import android.app.Activity;

import com.meituan.metrics.laggy.response2.ResponseInfo;

/**
 * Hears a page's response events: a page entered, a native or MRN response started and ended (the
 * pair matched by the start time), an MRN page's info, and the page object bound to and released
 * with its activity.
 */
public interface PageResponseListener {
    void onPageEnter(Activity activity, int activityHash);

    void onNativeResponseStart(int startTimeHashCode, long startTime);

    void onNativeResponseEnd(int startTimeHashCode, long startTime);

    void putMrnInfo(int startTimeHashCode, ResponseInfo responseInfo);

    void onMrnResponseStart(int rootTagHashCode, long startTime);

    void onJsResponseEnd(int rootTagHashCode, long startTime);

    void onActivityDestroyed(Activity activity, Object pageObject);

    void onPageObjectBind(Activity activity, Object owner, Object pageObject);
}
