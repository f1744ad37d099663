package com.meituan.android.loader.impl;

import android.content.Context;

/**
 * What the host tells the dynamic library loader about the user and build.
 */
public abstract class LoaderEnvironment {
    public abstract String getVersionName(Context context);

    public abstract String getChannel(Context context);

    public abstract long getUserId(Context context);

    public abstract String getUuid(Context context);
}
