package com.meituan.android.privacy.interfaces.def;

import android.content.Context;

import com.meituan.android.privacy.interfaces.DisplayManagerProxy;

/**
 * Used when no privacy implementation is registered: the system display service.
 */
public class DefaultDisplayManager implements DisplayManagerProxy {
    public final Context context;
    public final String requesterName;

    public DefaultDisplayManager(Context context, String requesterName) {
        this.context = context;
        this.requesterName = requesterName;
    }
}
