package com.meituan.android.common.babel;

import java.util.Map;

/**
 * What the host tells the log reporter about itself.
 */
public abstract class BabelConfig {
    public abstract boolean isReportExceptionLimited();

    public abstract String getUuid();

    public abstract String getToken();

    public abstract String getApkHash();

    public abstract String getAppVersion();

    public abstract Map<String, Object> getAppQuery();

    public abstract String getChannel();
}
