package com.meituan.android.mrn.component.utils;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.ReactContext;

/**
 * Developer warnings of the MRN components (deprecated components and the like).
 */
public final class YellowBox {

    private YellowBox() {
    }

    public static void showWarning(ReactContext context, String message) {
        FLog.w("MRNYellowBox", message);
    }
}
