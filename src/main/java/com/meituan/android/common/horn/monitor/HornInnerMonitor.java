/*
 * Process-wide singleton that reports config-register events to Babel on the "met-horn-log"
 * channel. Reporting is gated by HornMonitor's switch and a random sample rate, and report drops
 * entries with an empty tag. One Random instance, created in the constructor, serves every
 * sampling decision.
 */
package com.meituan.android.common.horn.monitor;

import android.text.TextUtils;

import com.meituan.android.base.BaseConfig;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.horn.extra.monitor.IHornInnerMonitorService;
import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class HornInnerMonitor implements IHornInnerMonitorService {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Random random;

    /**
     * The holder defers building the monitor until the first getInstance call.
     */
    static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final HornInnerMonitor INSTANCE = new HornInnerMonitor();

        public SingletonHolder() {
        }
    }

    private HornInnerMonitor() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12855157)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12855157);
        } else {
            this.random = new Random();
        }
    }

    public static HornInnerMonitor getInstance() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10034719)) {
            return (HornInnerMonitor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10034719);
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * nextDouble lies in [0, 1), so a sample of 0.1 passes about one call in ten. Any value of 0
     * or less never passes, and 1 or more always does.
     */
    private boolean shouldMonitor(double sample) {
        Object[] objArr = new Object[]{Double.valueOf(sample)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15139204)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15139204)).booleanValue();
        }
        return this.random.nextDouble() < sample;
    }

    @Override
    public void reportRegisterTime(String type) {
        Object[] objArr = new Object[]{type};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4506666)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4506666);
        } else if (HornMonitor.enableReportRegisterTime && shouldMonitor(HornMonitor.registerTimeSample)) {
            Map hashMap = new HashMap();
            hashMap.put("type", type);
            // launchStep records the previous page name from BaseConfig at the moment of
            // registration.
            hashMap.put("launchStep", BaseConfig.getPreviousPageName());
            report("horn.config.register", hashMap);
        }
    }

    private void report(String tag, Map<String, Object> data) {
        Object[] objArr = new Object[]{tag, data};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16063629)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16063629);
        } else if (!TextUtils.isEmpty(tag)) {
            Babel.log(new Log.Builder(null).tag(tag).optional(data).reportChannel("met-horn-log").lv4LocalStatus(true).build());
            // In debug builds the same tag and data are also echoed to stdout.
            if (HornMonitor.isDebug()) {
                System.out.println("[Horn]: report: " + tag + ", options=" + data);
            }
        }
    }
}
