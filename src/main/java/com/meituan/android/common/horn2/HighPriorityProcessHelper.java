/*
 * Decides whether the current Android process counts as high priority and keeps the answer on the
 * instance. The main process qualifies; other processes are matched by name, first against the
 * HighPriorityProcess lists in the horn_refactor config read through the held IHorn, otherwise
 * against a built-in rule. updateIHorn swaps the shared instance for one holding a new IHorn,
 * which also drops the cached answer because the cache lives on the instance.
 */
package com.meituan.android.common.horn2;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.IHorn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class HighPriorityProcessHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first isHighPriorityProcess call; after that the stored answer is returned
     * and any later Context argument is ignored.
     */
    public Boolean cache;
    public IHorn horn;
    /**
     * Volatile so the unlocked null check in getInstance sees an instance fully published by
     * getInstance or updateIHorn.
     */
    public static volatile HighPriorityProcessHelper sInstance;

    /**
     * Only one instance is built here, under the class lock. The instance built here holds
     * no IHorn, so it only applies the fixed name rule.
     */
    public static HighPriorityProcessHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HighPriorityProcessHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 21510)) {
            return (HighPriorityProcessHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 21510);
        }
        if (sInstance == null) {
            synchronized (HighPriorityProcessHelper.class) {
                if (sInstance == null) {
                    sInstance = new HighPriorityProcessHelper(null);
                }
            }
        }
        return sInstance;
    }

    public static void updateIHorn(IHorn iHorn) {
        Object[] objArr = {iHorn};
        ChangeQuickRedirect changeQuickRedirect = HighPriorityProcessHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8251898)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8251898);
        } else {
            synchronized (HighPriorityProcessHelper.class) {
                // Replaces rather than updates, so callers still holding the old instance keep its
                // IHorn and its cached answer.
                sInstance = new HighPriorityProcessHelper(iHorn);
            }
        }
    }

    public HighPriorityProcessHelper(IHorn iHorn) {
        Object[] objArr = {iHorn};
        ChangeQuickRedirect changeQuickRedirect = HighPriorityProcessHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4008129)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4008129);
        } else {
            this.horn = iHorn;
        }
    }

    public boolean isHighPriorityProcess(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = HighPriorityProcessHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15502519)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15502519)).booleanValue();
        }
        if (this.cache == null) {
            this.cache = Boolean.valueOf(cal(context));
        }
        return this.cache.booleanValue();
    }

    private boolean cal(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = HighPriorityProcessHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2282333)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2282333)).booleanValue();
        }
        if (ProcessUtils.isMainProcess(context)) {
            return true;
        }
        // A name that cannot be resolved counts as not high priority, before any config or
        // built-in rule is checked.
        String currentProcessName = ProcessUtils.getCurrentProcessName(context);
        if (currentProcessName == null) {
            return false;
        }
        IHorn iHorn = this.horn;
        if (iHorn != null) {
            String accessCache = iHorn.accessCache("horn_refactor");
            // An empty or absent cached config goes straight to the built-in rule.
            if (!TextUtils.isEmpty(accessCache)) {
                try {
                    // getJSONObject throws when HighPriorityProcess is missing, and length() on an
                    // absent contain or same array throws as well; the catch then falls through to
                    // the built-in rule.
                    JSONObject optJSONObject = new JSONObject(accessCache).getJSONObject("HighPriorityProcess");
                    JSONArray optJSONArray = optJSONObject.optJSONArray("contain");
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        String optString = optJSONArray.optString(i);
                        // Substring match: with contain ["miniApp"], a process named
                        // "com.app:miniApp1" matches; empty entries are skipped because every name
                        // contains the empty string.
                        if (!TextUtils.isEmpty(optString) && currentProcessName.contains(optString)) {
                            return true;
                        }
                    }
                    JSONArray optJSONArray2 = optJSONObject.optJSONArray("same");
                    for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                        // Exact, case-sensitive equality with each same entry.
                        if (currentProcessName.equals(optJSONArray2.optString(i2))) {
                            return true;
                        }
                    }
                    // Once the config parses, a name in neither list is not high priority, even if
                    // the built-in rule below would accept it.
                    return false;
                } catch (Throwable unused) {
                }
            }
        }
        // Built-in rule: any name containing miniApp, or exactly PinProcess; for example
        // "com.app:PinProcess" fails the equality test.
        return currentProcessName.contains("miniApp") || "PinProcess".equals(currentProcessName);
    }
}
