package com.meituan.android.privacy.locate;

import com.meituan.android.privacy.locate.lookup.CachedLocationReaderImpl;
import com.meituan.android.common.locate.MtLocation;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.old.OldMTLocation;

/**
 * Hands out the cached location to a privacy token: the location cache read through the
 * permission-checked reader (memory first, then the stored one), or null when there is none or the
 * permission is not granted.
 */
public class PrivacyLocationManager {
    private static final PrivacyLocationManager INSTANCE = new PrivacyLocationManager();

    public static PrivacyLocationManager getInstance() {
        return INSTANCE;
    }

    public MTLocation getLocation(String token) {
        MtLocation location = CachedLocationReaderImpl.getInstance().getLocationOrRefresh(token, null);
        return location == null ? null : new MTLocation(new OldMTLocation(location, false));
    }

    public MTLocation getMTLocation(String token) {
        return getLocation(token);
    }
}
