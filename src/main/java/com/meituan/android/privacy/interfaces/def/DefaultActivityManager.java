package com.meituan.android.privacy.interfaces.def;

import android.content.Context;

import com.meituan.android.privacy.interfaces.MtActivityManager;

/**
 * Used when no privacy implementation is registered: the system activity manager.
 */
public class DefaultActivityManager implements MtActivityManager {
    public final Context context;
    public final String requesterName;

    public DefaultActivityManager(Context context, String requesterName) {
        this.context = context;
        this.requesterName = requesterName;
    }
}
