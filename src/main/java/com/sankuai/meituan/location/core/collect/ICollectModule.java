package com.sankuai.meituan.location.core.collect;

import android.content.Context;
import android.location.Location;

/**
 * The location collector module that the service loader may provide under "locate.collect": it
 * hears the fixes, reports its collection, stops, takes its Horn config and names its version.
 */
public interface ICollectModule {
    void onLocationChanged(Location location);

    String getCurrentCollectVersion();

    void startReportNew(Context context);

    void stopCollector();

    void updateHornConfig(String content);
}
