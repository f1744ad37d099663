/*
 * Records, per bundle, whether an MSI call had an Activity available, as a monitor value of 1 when
 * it did and 0 when it did not.
 */
package com.meituan.android.mrn.msi;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.monitor.MRNMonitor;

/**
 * 上报 MSI 调用时 Activity 是否可用
 */
public final class MsiActivityReporter {

    public static void reportActivityAvailability(boolean available, MRNBundle bundle) {
        MRNMonitor.create().forBundle(bundle)
                .reportValue(
                        "msi_api_activity_available",
                        available ? 1.0F : 0.0F);
    }
}
