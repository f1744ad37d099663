package com.meituan.android.privacy.interfaces.def;

import android.content.Context;

import com.meituan.android.privacy.interfaces.ConnectivityProxy;

/**
 * Used when no privacy implementation is registered: the system connectivity service.
 */
public class DefaultConnectivityProxy implements ConnectivityProxy {
    public final Context context;
    public final String requesterName;

    public DefaultConnectivityProxy(Context context, String requesterName) {
        this.context = context;
        this.requesterName = requesterName;
    }
}
