/*
 * Holds a single lazily created instance that supplies the key returned by getOverSeaKey. The
 * constructor reads the key from the app manifest's meta-data, and each later request re-reads it
 * while it is still empty. The manifest value is returned only when LocateConfig.isOverSea is set;
 * otherwise a fixed default string is returned.
 */
package com.meituan.android.common.locate.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.android.common.locate.LocateConfig;
import com.meituan.android.common.locate.platform.logs.PlatformLogger;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OverSeaKeyHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when the meta-data entry is absent, because Bundle.getString returns null for a missing
     * key; TextUtils.isEmpty treats that the same as "".
     */
    public String overSeaKey;

    private OverSeaKeyHolder() {
        checkOverSeaKey();
    }

    public static OverSeaKeyHolder getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // InstanceHolder is loaded, and the constructor run, only on the first unpatched call, and
        // the JVM's class initialization ensures one instance.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13286463) ? (OverSeaKeyHolder) PatchProxy
                .accessDispatch(objArr, null, changeQuickRedirect2, 13286463) : InstanceHolder.getInstance();
    }

    static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final OverSeaKeyHolder INSTANCE = new OverSeaKeyHolder();

        public static OverSeaKeyHolder getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 从应用 meta-data 中读取境外 Key
     *
     * @param context
     * @return
     */
    private static String readOverSeaKey(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8630095)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8630095);
        }
        // Returns "" when the context is null or the lookup throws, so callers are spared
        // exceptions from the package manager.
        String overSeaKey = "";
        if (context == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    overSeaKey = appInfo.metaData.getString("OVER_SEA_KEY_META");
                    // Logs only whether the key is empty or set, never its value.
                    LogUtils.log("OverSeaInstance  get OVER_SEA_KEY_META from app meta is:  "
                            + (TextUtils.isEmpty(overSeaKey) ? "empty" : "set"));
                }
            }
        } catch (Throwable e) {
            LogUtils.log("OverSeaInstance  get OVER_SEA_KEY_META Exception:  " + e.getMessage());
        }
        return overSeaKey;
    }


    /**
     * Key 为空时从 meta-data 重新读取
     */
    private void checkOverSeaKey() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5458440)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5458440);
            return;
        }
        // Re-reading on each call while empty lets the key be picked up once a context becomes
        // available, if none was available at construction.
        if (TextUtils.isEmpty(overSeaKey)) {
            Context context = ContextProvider.getContext();
            overSeaKey = readOverSeaKey(context);
            PlatformLogger.log(" OverSeaInstance::checkOverSeaKey:: "
                    + (TextUtils.isEmpty(overSeaKey) ? "empty" : "set"));
        }
    }

    public String getOverSeaKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2100471)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2100471);
        }
        // The flag is checked on every call, so switching it later changes which key is returned
        // without recreating the instance.
        if (LocateConfig.isOverSea) {
            checkOverSeaKey();
            return overSeaKey;
        }
        // 默认 Key
        return "YOUR_API_KEY";

    }


}
