package com.meituan.android.common.horn;

import com.meituan.android.common.horn.extra.sharkpush.ISharkPushService;
import com.meituan.android.common.horn.extra.uuid.IUUIDService;

/**
 * The services and device facts that the app hands to Horn at init; each answers none by default.
 */
public abstract class HornConfiguration {

    public IUUIDService uuidService() {
        return null;
    }

    public ISharkPushService sharkPushService() {
        return null;
    }

    public int getDeviceLevel() {
        return 0;
    }
}
