/*
 * Declares callbacks that report when a page identified by name and URL starts loading, finishes
 * loading or fails.
 */
package com.meituan.android.yoda.monitor;

import java.util.HashMap;

public interface IPageLoadMonitor {

    void onPageLoadStarted(String pageName, String url, HashMap<String, String> customPara);

    void onPageLoadFinished(String pageName, String url, HashMap<String, String> customPara);

    /**
     * Unlike the other two callbacks, failure takes no custom parameters; it takes a retry flag
     * and an error code and message.
     */
    void onPageLoadFail(String pageName, String url, boolean isRetry, int errorCode, String errorMessage);

}
