/*
 * Passes location results from the old master locator to native code. A single shared listener
 * reduces each MtLocationInfo to success or failure. addOldListener creates that listener once and
 * registers it, and removeOldListener unregisters the same instance.
 */
package com.sankuai.meituan.location.core.autolocate.trigger;

import com.meituan.android.common.locate.MtLocationInfo;
import com.sankuai.meituan.location.old.OldMTLocationManager;

public final class TimerTrigger {
    public static MtLocationInfo.MtLocationInfoListener locationInfoListener;

    private static void addOldListener() {
        if (locationInfoListener == null) {
            locationInfoListener = new MtLocationInfo.MtLocationInfoListener() {
                @Override
                public boolean onLocationGot(MtLocationInfo mtLocationInfo) {
                    // Success needs non-null info, a non-null location and status code 0; anything
                    // else reports false.
                    boolean success = (mtLocationInfo != null &&
                            mtLocationInfo.location != null &&
                            mtLocationInfo.location.getStatusCode() == 0);

                    TimerTrigger.nativeOnLocationGot(success);
                    return false;
                }
            };
        }
        OldMTLocationManager.instance().getMasterLocator().addListener(locationInfoListener, true);
    }

    private static void removeOldListener() {
        // If add never ran, the listener is still null and null is what gets passed here.
        OldMTLocationManager.instance().getMasterLocator().removeListener(locationInfoListener);
    }

    private static native void nativeOnLocationGot(boolean success);
}
