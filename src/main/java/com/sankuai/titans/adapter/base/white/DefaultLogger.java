/*
 * Fallback ILogger that CheckerStrategy returns by default. warn, info, debug and error do nothing
 * beyond the patch hook, so their messages are dropped unless a patch handles them. report joins
 * the value and the tag map into one string, value first, a space, then the map's toString.
 */
package com.sankuai.titans.adapter.base.white;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 默认日志实现
 */
public class DefaultLogger implements ILogger {
    /**
     * Read by every PatchProxy call below; a patch can take over any of the five methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void warn(String tag, String msg) {
        // No return after dispatch; the body is empty, so the call simply ends.
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, changeQuickRedirect, 11769600)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, changeQuickRedirect, 11769600);
        }
    }

    @Override
    public void info(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, changeQuickRedirect, 14905267)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, changeQuickRedirect, 14905267);
        }
    }

    @Override
    public void debug(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, changeQuickRedirect, 3371847)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, changeQuickRedirect, 3371847);
        }
    }

    @Override
    public void error(String tag, String msg, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{tag, msg, t}, this, changeQuickRedirect, 15824652)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg, t}, this, changeQuickRedirect, 15824652);
        }
    }

    @Override
    public void report(String type, double value, Map<String, Object> tags) {
        if (PatchProxy.isSupport(new Object[]{type, value, tags}, this, changeQuickRedirect, 12918067)) {
            PatchProxy.accessDispatch(new Object[]{type, value, tags}, this, changeQuickRedirect, 12918067);
            // Needed here, unlike the other four, since report has work after the hook.
            return;
        }
        StringBuilder logReport = new StringBuilder();
        logReport.append(value);
        logReport.append(" ");
        // Map.toString is used: a value of 0.6 with tags {url=a} gives "0.6 {url=a}", and null
        // tags give "0.6 null".
        logReport.append(tags);
    }
}
