/*
 * Abstract base for map search classes that hands the context to BaseSearch and writes one console
 * line for each instance created. Subclasses inherit this constructor logging and whatever
 * BaseSearch sets up from the context.
 */
package com.sankuai.meituan.mapsdk.internal;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.logger.ConsoleLogger;

public abstract class MapSearchBase extends BaseSearch {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MapSearchBase(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A registered hot patch replaces the rest of this constructor, so the log line is
        // skipped; super(context) has already run either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2690172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2690172);
            return;
        }
        // Logs the build type and the search service base URL
        ConsoleLogger.log("MTMapSearch " + "release".toUpperCase() + ", baseUrl: " + SearchConfig.getBaseUrl());
    }
}
