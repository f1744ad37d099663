/*
 * Abstract base for monitors that report themselves as JSON through JsonProvider.
 */
package com.meituan.miscmonitor.base;

import com.meituan.metrics.JsonProvider;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseMonitor implements JsonProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
}
