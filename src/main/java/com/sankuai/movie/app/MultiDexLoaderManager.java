/*
 * Records, per app version, whether the secondary dex install has completed on devices below API
 * 21. isInitDexopt reports true while the marker is missing from the preferences file named after
 * the current versionName, and installFinish writes that marker. Because the file name follows the
 * version, a new version starts unmarked. isInitDexOptProcess tells whether the current process
 * name contains dexopt, and the private isInitDexOpt combines both checks.
 */
package com.sankuai.movie.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;

public class MultiDexLoaderManager {
    public static final String KEY_DEX2_SHA1 = "dex2-SHA1-Digest";
    public static final String DEXOPT_PROCESS_NAME = "dexopt";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MultiDexLoaderUtils";
    private static final String KEY_MULTIDEX_VALUE = "key_multidex_value";
    /**
     * volatile together with the double-checked lock in get makes the single instance visible to
     * all threads.
     */
    private static volatile MultiDexLoaderManager instance;

    private MultiDexLoaderManager() {
    }

    public static MultiDexLoaderManager get() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true)) {
            return (MultiDexLoaderManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true);
        }
        if (instance == null) {
            synchronized (MultiDexLoaderManager.class) {
                if (instance == null) {
                    instance = new MultiDexLoaderManager();
                }
            }
        }
        return instance;
    }

    public boolean isInitDexopt(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false)).booleanValue();
        }
        // On API 21 and later this always returns false; below that, the stored value must equal
        // KEY_MULTIDEX_VALUE exactly, so a missing entry counts as not installed.
        if (Build.VERSION.SDK_INT <= 20) {
            PackageInfo info = getPackageInfo(context);
            if (!TextUtils.equals(KEY_MULTIDEX_VALUE, context.getSharedPreferences(info.versionName, 4).getString(KEY_DEX2_SHA1, ""))) {
                return true;
            }
        }
        return false;
    }

    private PackageInfo getPackageInfo(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false)) {
            return (PackageInfo) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false);
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info;
        try {
            info = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // When the package cannot be found, an empty PackageInfo is returned instead of
            // throwing.
            e.getLocalizedMessage();
            info = new PackageInfo();
        }
        return info;
    }

    private boolean isInitDexOpt(Context context) {
        // True only outside the dexopt process, below API 21, and while the marker is missing.
        return !this.isInitDexOptProcess() && Build.VERSION.SDK_INT < 21 && this.isInitDexopt(context);
    }

    public boolean isInitDexOptProcess() {
        return MovieUtils.getCurrentProcessName().contains("dexopt");
    }

    public void installFinish(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false);
            return;
        }
        PackageInfo info = this.getPackageInfo(context);
        // commit writes synchronously, so the marker is stored before this method returns.
        context.getSharedPreferences(info.versionName, 4).edit().putString(KEY_DEX2_SHA1, KEY_MULTIDEX_VALUE).commit();
    }
}
