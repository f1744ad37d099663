/*
 * Holds the risk-control configuration that MTGuard supplies as a JSON string, and uses it to
 * decide whether a risk type is enabled and whether a URL's host and path fall under risk control.
 * refreshConfig compares the fetched string with the last one applied and parses it with Gson only
 * when it differs, keeping the parsed object in config and the raw text in lastConfig. isAvailable
 * refreshes before it reads config, but isRiskDomainUrl reads whatever the last refresh left, so
 * URL checks pass only after some refresh has applied a config. refreshConfig and isRiskDomainUrl
 * are synchronized on the shared instance.
 */
package com.meituan.android.risk.mtretrofit.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.risk.mtretrofit.RiskTypes.RiskType;
import com.meituan.android.risk.mtretrofit.bean.RiskConfigInfo;
import com.meituan.android.risk.mtretrofit.logging.RiskLogger;
import com.meituan.android.risk.mtretrofit.security.ReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RiskStrategyManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until a config parses; while it is null, isRiskDomainUrl rejects every URL and
     * isAvailable allows every type.
     */
    public RiskConfigInfo config;
    public static Object lock = new Object();
    public static RiskStrategyManager instance = null;

    /**
     * Raw text of the last config applied: null before any parse, and "" after an empty config has
     * cleared the parsed one.
     */
    public String lastConfig;

    /**
     * 构造方法
     */
    public RiskStrategyManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7424234)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7424234);
            return;
        }
        lastConfig = null;
        config = null;
    }

    public static RiskStrategyManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10535018)) {
            return (RiskStrategyManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10535018);
        }
        // The instance is created lazily under lock on first use, and later calls return that same
        // object.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RiskStrategyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 刷新配置
     */
    public final synchronized boolean refreshConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9437329)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9437329)).booleanValue();
        }
        // Returns true only when parseConfig ran and succeeded; false means nothing was applied
        // because the context was null, the config was missing or unchanged, or parsing failed.
        if (context == null) {
            return false;
        }
        String config = MTGuard.getRiskConfig();
        // An empty fetch clears the current config only if one was applied before; with nothing
        // applied yet, it returns false and leaves the state as it is.
        if (TextUtils.isEmpty(config)) {
            if (TextUtils.isEmpty(lastConfig)) {
                return false;
            }
            return parseConfig(config);
        }
        if (TextUtils.isEmpty(lastConfig)) {
            return parseConfig(config);
        }
        // The comparison is case-sensitive, so only an identical config is not
        // reparsed.
        if (lastConfig.equals(config)) {
            return false;
        }
        return parseConfig(config);
    }

    /**
     * 解析配置
     */
    private boolean parseConfig(String configStr) {
        if (PatchProxy.isSupport(new Object[]{configStr}, this, changeQuickRedirect, 11370132)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{configStr}, this, changeQuickRedirect, 11370132)).booleanValue();
        }
        // Recording "" here means a later empty fetch finds lastConfig empty and returns false
        // without parsing again.
        if (TextUtils.isEmpty(configStr)) {
            this.config = null;
            lastConfig = "";
            return true;
        }
        try {
            // A parse failure leaves both config and lastConfig unchanged, so the same bad string
            // differs from lastConfig and is tried again on the next refresh.
            this.config = new Gson().fromJson(configStr, RiskConfigInfo.class);
            lastConfig = configStr;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否是需要风控的域名链接
     */
    public final synchronized boolean isRiskDomainUrl(String urlStr, String realHost) {
        if (PatchProxy.isSupport(new Object[]{urlStr, realHost}, this, changeQuickRedirect, 15393027)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{urlStr, realHost}, this, changeQuickRedirect, 15393027)).booleanValue();
        }
        if (config == null || TextUtils.isEmpty(urlStr)) {
            return false;
        }
        Uri url = null;
        try {
            url = Uri.parse(urlStr);
        } catch (Exception e) {
            RiskLogger.log("RiskStrategyManager", "parse url error " + e.getMessage(), true);
        }
        if (url == null) {
            return false;
        }
        String host = url.getHost();
        // A non-empty realHost is matched in place of the URL's own host in all three lists and in
        // the path key below.
        if (TextUtils.isEmpty(realHost)) {
            realHost = host;
        }
        try {
            boolean findWhite = false;
            // A whitelist suffix must start at a dot boundary, so an entry "b.com" matches "b.com"
            // and "a.b.com" but not "ab.com". A missing or empty whitelist rejects every URL.
            if (config.white_host != null && config.white_host.size() > 0) {
                for (int i = 0; i < config.white_host.size(); i++) {
                    String white = config.white_host.get(i);
                    if (realHost.equals(white) || realHost.endsWith(white.startsWith(".") ? white : "." + white)) {
                        findWhite = true;
                        break;
                    }
                }
            }
            if (!findWhite) {
                return false;
            }
            boolean findBlack2 = false;
            // Blacklisted hosts need an exact match, unlike the suffix match used for the
            // whitelist, so a black entry "b.com" does not exclude "a.b.com".
            if (config.black_host != null && config.black_host.size() > 0) {
                for (int i2 = 0; i2 < config.black_host.size(); i2++) {
                    if (realHost.equals(config.black_host.get(i2))) {
                        findBlack2 = true;
                        break;
                    }
                }
            }
            if (findBlack2) {
                return false;
            }
            // Black URL entries are prefixes of host plus path with no scheme or query; for
            // example, host "a.b.com" and path "/pay/x" give "a.b.com/pay/x", which the entry
            // "a.b.com/pay" excludes.
            String pathUrl = realHost + url.getPath();
            if (TextUtils.isEmpty(pathUrl)) {
                return false;
            }
            boolean findBlack = false;
            if (config.black_url != null && config.black_url.size() > 0) {
                for (int i3 = 0; i3 < config.black_url.size(); i3++) {
                    if (pathUrl.startsWith(config.black_url.get(i3))) {
                        findBlack = true;
                        break;
                    }
                }
            }
            if (findBlack) {
                return false;
            }
            return true;
        } catch (Exception e2) {
            RiskLogger.log("RiskStrategyManager", "parse isRiskDomainUrl error " + e2.getMessage(), true);
            return false;
        }
    }

    /**
     * 是否可用
     */
    public final boolean isAvailable(Context context, RiskType riskType) {
        if (PatchProxy.isSupport(new Object[]{context, riskType}, this, changeQuickRedirect, 7911938)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, riskType}, this, changeQuickRedirect, 7911938)).booleanValue();
        }
        // The defaults lean toward enabled: a null type, no context to be found, no config or no
        // available section all return true.
        if (riskType == null) {
            return true;
        }
        if (context == null) {
            context = ReflectUtils.getAppContext();
            if (context == null) {
                return true;
            }
        }
        refreshConfig(context);
        RiskConfigInfo current = this.config;
        if (current == null || current.available == null) {
            return true;
        }
        // Only RiskType.MT reads the mt flag; every other type reads the mapi flag.
        if (riskType == RiskType.MT) {
            return current.available.mt;
        }
        return current.available.mapi;
    }
}
