// Stand-in for the MSA device identifier SDK: no identifier is supplied; init answers that the device is not supported.
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** The device is not supported: no identifier service stands behind it. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
