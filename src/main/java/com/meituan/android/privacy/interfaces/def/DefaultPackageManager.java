package com.meituan.android.privacy.interfaces.def;

import android.content.Context;

import com.meituan.android.privacy.interfaces.MtPackageManager;

/**
 * Used when no privacy implementation is registered: the system package manager.
 */
public class DefaultPackageManager implements MtPackageManager {
    public final Context context;
    public final String requesterName;

    public DefaultPackageManager(Context context, String requesterName) {
        this.context = context;
        this.requesterName = requesterName;
    }
}
