/*
 * Deprecated facade that hands out one lazily created CustomManager and ApiErrorManager per
 * instance, and forwards debug switches and the application context to PerformanceManager.
 * getInstance creates a shared instance under the class lock. The public constructor still allows
 * separate instances, each with its own cached managers.
 */
package com.meituan.android.common.performance;

import android.content.Context;

/**
 * Hub monitor data to other business classes
 */
@Deprecated
public class MTPerformance {

    private String LOG_TAG;

    private static MTPerformance sManager = null;

    private CustomManager mCustomManager;
    private ApiErrorManager mApiErrorManager;

    public MTPerformance() {
        LOG_TAG = "MTPerformance.Main";
    }

    public synchronized static MTPerformance getInstance(){
        if(sManager == null){
            sManager = new MTPerformance();
        }
        return sManager;
    }

    /**
     * Synchronized on the instance, so concurrent callers receive the same manager.
     */
    public synchronized CustomManager buildCustom() {
        if (mCustomManager != null) {
            return mCustomManager;
        }
        mCustomManager = new CustomManager();
        return mCustomManager;
    }

    public synchronized ApiErrorManager buildApiError() {
        if (mApiErrorManager != null) {
            return mApiErrorManager;
        }
        mApiErrorManager = new ApiErrorManager();
        return mApiErrorManager;
    }

    public void enableDebug(){
        PerformanceManager.enableDebug();
    }

    public void disableDebug(){
        PerformanceManager.disableDebug();
    }

    /** The application context that the SDK was started with. */
    public Context getApplicationContext() {
        return PerformanceManager.getContext();
    }
}
