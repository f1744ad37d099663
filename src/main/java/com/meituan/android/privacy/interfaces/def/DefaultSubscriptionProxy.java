package com.meituan.android.privacy.interfaces.def;

import android.content.Context;

import com.meituan.android.privacy.interfaces.SubscriptionProxy;

/**
 * Used when no privacy implementation is registered: the system subscription service.
 */
public class DefaultSubscriptionProxy implements SubscriptionProxy {
    public final Context context;
    public final String requesterName;

    public DefaultSubscriptionProxy(Context context, String requesterName) {
        this.context = context;
        this.requesterName = requesterName;
    }
}
