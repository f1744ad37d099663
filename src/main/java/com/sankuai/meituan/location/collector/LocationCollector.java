package com.sankuai.meituan.location.collector;

import android.content.Context;

import com.sankuai.meituan.location.core.ContextProvider;

/**
 * The location collector's entry: the context that its storage requests are made with.
 */
public final class LocationCollector {

    private LocationCollector() {
    }

    /** The location SDK's process-wide context, or null before the process has one. */
    public static Context getMyContext() {
        return ContextProvider.getContext();
    }
}
