package com.meituan.robust.assistant.report;

import android.content.Context;

/**
 * What the host tells the patch service about the user and build.
 */
public abstract class RobustParamsProvider {
    public abstract long getUserID(Context context);

    public abstract String getVersionName(Context context);

    public abstract String getChannel(Context context);

    public abstract String getUUID(Context context);
}
