/*
 * Holds the data for one bundle metrics report and sends it when run. The constructor copies the
 * key, version, bundle name, event, weight and extras into fields. For the bundle visit and
 * download events it also adds an auto-clean A/B test key to extras. run then passes all six
 * fields to the MetricsReporter singleton, and queue order comes from the priority inherited from
 * LoadTask.
 */
package com.meituan.met.mercury.load.monitor;

import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPSStrategy;
import com.meituan.met.mercury.load.config.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class BundleLoadTask extends LoadTask {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, String> extras;
    public String bundleName;
    public String event;
    public Float weight;

    public BundleLoadTask(String key,
                   String version,
                   String bundleName,
                   String event,
                   Float weight,
                   Map<String, String> extras) {
        Object[] objArr = {key, version, bundleName, event, weight, extras};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport is true, the call goes to accessDispatch and returns, so none
        // of the fields below are assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14692908)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14692908);
            return;
        }
        this.key = key;
        this.version = version;
        this.bundleName = bundleName;
        this.event = event;
        this.weight = weight;
        this.extras = extras;
        // Any exception thrown while adding the key is swallowed, and the fields set above keep
        // their given values.
        try {
            if (TextUtils.equals("DDDBundleVisit", event) || TextUtils.equals("DDDBundleDownload", event)) {
                // A non-empty map passed in is written to directly, so the caller's own map gains
                // the extra entry as well.
                if (CollectionUtils2.isEmpty(extras)) {
                    this.extras = new HashMap<>();
                }
                this.extras.put("autoCleanABTestKey", CIPSStrategy.defaultAbTestKey((Object) key));
            }
        } catch (Exception e) {
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13626340)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13626340);
        } else {
            MetricsReporter.getInstance().load(this.key, this.version, this.bundleName, this.event, this.weight, this.extras);
        }
    }
}
