/*
 * Shared time constant; oneMinuteMillis is one minute converted to milliseconds, 60000.
 */
package com.sankuai.netlimiter.core;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {
    public static ChangeQuickRedirect changeQuickRedirect; // 热更
    public static final long oneMinuteMillis = TimeUnit.MINUTES.toMillis(1L);
}
