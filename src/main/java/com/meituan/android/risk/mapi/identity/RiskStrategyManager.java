/*
 * Decides, from a risk config delivered by MTGuard, whether a request URL falls in the risk domain
 * and whether risk handling is on for a scene. refreshConfig reads the current config string and
 * reparses it with Gson only when it differs from the last one seen. isSwitchOn refreshes on every
 * call, but isRiskDomain reads whatever was last parsed, so a caller that wants fresh lists must
 * refresh first. With no config, both switches default to on and no URL counts as a risk domain.
 */
package com.meituan.android.risk.mapi.identity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.risk.mapi.RiskMapi;
import com.meituan.android.risk.mapi.bean.RiskConfigInfo;
import com.meituan.android.risk.mapi.params.ReflectUtil;
import com.meituan.android.risk.mapi.log.RiskLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton holding the parsed risk config and the raw JSON it came from. The instance methods
 * that touch them are synchronized on this object, except isSwitchOn, which reads the config
 * field once into a local after refreshing.
 */
public final class RiskStrategyManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guards singleton creation only; the instance methods lock on the instance itself.
     */
    public static Object lock = new Object();
    public static RiskStrategyManager instance = null;
    public RiskConfigInfo config;
    public String configJson;

    public RiskStrategyManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6821399)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6821399);
            return;
        }
        // A null configJson lets the first non-empty MTGuard value count as changed.
        this.configJson = null;
        this.config = null;
    }

    public static RiskStrategyManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16649298)) {
            return (RiskStrategyManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16649298);
        }
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RiskStrategyManager();
                }
            }
        }
        return instance;
    }

    // Re-parses the MTGuard risk config only when it differs from the cached one.
    public final synchronized boolean refreshConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4031039)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4031039)).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            String riskConfig = MTGuard.getRiskConfig();
            // An empty MTGuard value resets state only if something was cached before. The
            // comparison is case-sensitive, so only an identical config counts as unchanged.
            // Returns true only when the parse actually ran and succeeded.
            if (TextUtils.isEmpty(riskConfig)) {
                // Example: with "{...}" cached and MTGuard now returning "", the empty string is
                // parsed, which clears config and sets configJson to ""; a second empty reading
                // then finds configJson empty and returns false.
                if (!TextUtils.isEmpty(this.configJson)) {
                    return parseConfig(riskConfig);
                }
            } else if (TextUtils.isEmpty(this.configJson)) {
                return parseConfig(riskConfig);
            } else {
                if (!this.configJson.equals(riskConfig)) {
                    return parseConfig(riskConfig);
                }
            }
            return false;
        }
    }

    /**
     * Private and called from refreshConfig, so it runs while that method holds the instance lock.
     */
    private boolean parseConfig(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 4390748)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 4390748)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            // An empty string is stored rather than null, and refreshConfig treats both as empty.
            this.config = null;
            this.configJson = "";
            return true;
        } else {
            try {
                // On a Gson failure both fields keep their previous values and false is returned,
                // so the same string is tried again on the next refresh because configJson still
                // differs from it.
                this.config = new Gson().fromJson(str, RiskConfigInfo.class);
                this.configJson = str;
                return true;
            } catch (Exception unused) {
                return false;
            }
        }
    }

    // True when the host ends with a white-listed suffix, is not a black-listed host,
    // and host + path does not start with a black-listed url prefix.
    public final synchronized boolean isRiskDomain(String str, String str2) {
        boolean z;
        boolean z2;
        // str2 optionally replaces the host used for matching, while str is still parsed for the
        // path.
        String str3 = str2;
        if (PatchProxy.isSupport(new Object[]{str, str3}, this, changeQuickRedirect, 15953552)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str, str3}, this, changeQuickRedirect, 15953552)).booleanValue();
        }
        boolean z3 = false;
        // Without a config, nothing is a risk domain.
        if (this.config == null || TextUtils.isEmpty(str)) {
            return false;
        }
        Uri uri = null;
        try {
            uri = Uri.parse(str);
        } catch (Exception e) {
            RiskLogger.log("RiskStrategyManager", "parse url error " + e.getMessage(), true);
        }
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        // If the URL has no host and no override is given, str3 is null and the first equals below
        // throws; the catch turns that into false.
        if (TextUtils.isEmpty(str2)) {
            str3 = host;
        }
        try {
            // An empty or absent white list makes every host a non-risk domain.
            if (this.config.white_host == null || this.config.white_host.size() <= 0) {
                z = false;
            } else {
                z = false;
                for (int i = 0; i < this.config.white_host.size(); i++) {
                    // The suffix must start at a dot boundary, so an entry "b.com" matches
                    // "b.com" and "a.b.com" but not "ab.com".
                    String white = this.config.white_host.get(i);
                    if (str3.equals(white) || str3.endsWith(white.startsWith(".") ? white : "." + white)) {
                        z = true;
                        break;
                    }
                }
            }
            if (!z) {
                return false;
            }
            if (this.config.black_host == null || this.config.black_host.size() <= 0) {
                z2 = false;
            } else {
                z2 = false;
                for (int i2 = 0; i2 < this.config.black_host.size(); i2++) {
                    // Black-listed hosts must match exactly, unlike the suffix test above, so an
                    // entry "b.com" does not exclude "a.b.com".
                    if (str3.equals(this.config.black_host.get(i2))) {
                        z2 = true;
                        break;
                    }
                }
            }
            if (z2) {
                return false;
            }
            String str4 = str3 + uri.getPath();
            if (TextUtils.isEmpty(str4)) {
                return false;
            }
            if (this.config.black_url != null && this.config.black_url.size() > 0) {
                for (int i3 = 0; i3 < this.config.black_url.size(); i3++) {
                    if (str4.startsWith(this.config.black_url.get(i3))) {
                        z3 = true;
                        break;
                    }
                }
            }
            if (!z3) {
                return true;
            }
            return false;
        } catch (Exception e2) {
            RiskLogger.log("RiskStrategyManager", "parse isRiskDomainUrl error " + e2.getMessage(), true);
            return false;
        }
    }

    public final boolean isSwitchOn(Context context, RiskMapi.RiskScene riskScene) {
        Context context2;
        if (PatchProxy.isSupport(new Object[]{context, riskScene}, this, changeQuickRedirect, 15010417)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, riskScene}, this, changeQuickRedirect, 15010417)).booleanValue();
        } else if (riskScene == null) {
            return true;
        } else {
            if (context != null) {
                context2 = context;
            } else {
                // The system context obtained through ReflectUtil only has to pass refreshConfig's
                // null check.
                context2 = ReflectUtil.getSystemContext();
                if (context2 == null) {
                    return true;
                }
            }
            // The refresh result is ignored, and a failed parse leaves the last good config in
            // use.
            refreshConfig(context2);
            RiskConfigInfo config = this.config;
            if (config == null || config.available == null) {
                return true;
            }
            // Any scene other than MT reads the mapi flag.
            if (riskScene == RiskMapi.RiskScene.MT) {
                return config.available.mt;
            }
            return config.available.mapi;
        }
    }
}
