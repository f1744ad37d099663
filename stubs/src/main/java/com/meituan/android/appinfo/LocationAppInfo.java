// Stand-in for the app-info SDK's location entry: the app's one master locator, which every location loader made for the app reads.
package com.meituan.android.appinfo;

import com.meituan.android.common.locate.MasterLocator;
import com.sankuai.meituan.location.old.OldMTLocationManager;

public class LocationAppInfo {
    private static final LocationAppInfo INSTANCE = new LocationAppInfo();

    public static LocationAppInfo getInstance() {
        return INSTANCE;
    }

    public MasterLocator getMasterLocator() {
        return OldMTLocationManager.instance().getMasterLocator();
    }
}
