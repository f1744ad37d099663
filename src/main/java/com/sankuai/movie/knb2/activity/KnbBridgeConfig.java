/*
 * Supplies the bridge configuration the web container queries, such as device ids, app id, scheme,
 * URL key and user token, mostly by delegating to the KnbConfig singleton. It is itself a lazily
 * created singleton built with double-checked locking. isSchemeInWhite decides which URL schemes
 * are allowed by checking the app's own whitelist first and then the remote Titans config.
 * supportSSO and isAccessWhite return false, ssoToken returns null and appInfoExtra returns an
 * empty map.
 */
package com.sankuai.movie.knb2.activity;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.titans.bridge.IBridgeConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.config.Config;
import com.sankuai.titans.config.ConfigManager;
import com.sankuai.titans.protocol.adaptor.IAppTitansInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KnbBridgeConfig implements IBridgeConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile so an instance built inside the synchronized block is fully visible to threads that
     * read it on the unlocked fast path.
     */
    public static volatile KnbBridgeConfig instance;

    public static KnbBridgeConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2905377)) {
            return (KnbBridgeConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2905377);
        }

        // The outer test skips locking once the instance exists; the inner test stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (KnbBridgeConfig.class) {
                if (instance == null) {
                    instance = new KnbBridgeConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public String imei(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14880426)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14880426);
        }

        // Ignores the context; the value is the IMEI cached in DeviceInfo2, read through
        // KnbConfig.
        return KnbConfig.getInstance().getImei();
    }

    @Override
    public String mac(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7409400)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7409400);
        }

        return KnbConfig.getInstance().getMac();
    }

    @Override
    public boolean isAccessWhite(String host) {
        return false;
    }

    @Override
    public boolean isSchemeInWhite(String scheme) {
        if (PatchProxy.isSupport(new Object[]{scheme}, this, changeQuickRedirect, 8289657)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{scheme}, this, changeQuickRedirect, 8289657);
        }

        // Null or empty schemes are refused before any lookup.
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }

        // The app's own set wins: a scheme in it is allowed even if the remote config would refuse
        // it.
        IAppTitansInfo movieAppInfo = MovieAppInfo.getInstance();
        Set<String> schemeWhiteSet = movieAppInfo.getSchemeWhiteSet();
        if (schemeWhiteSet != null && schemeWhiteSet.contains(scheme)) {
            return true;
        }

        Config config = ConfigManager.getConfig();
        if (config.scheme == null) { // 配置中没有 scheme 时直接放行
            return true;
        }

        // Example with scheme "tel" absent from the app set: a config with no scheme section
        // allows it, a section with a null or empty white list refuses it, and a list containing
        // "tel" allows it.
        List<String> schemeWhiteList = config.scheme.getWhite();
        if (schemeWhiteList == null || schemeWhiteList.size() == 0) {
            return false;
        }
        return schemeWhiteList.contains(scheme);
    }

    @Override
    public String knbAppid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14064547)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14064547);
        }

        return KnbConfig.getInstance().getAppId();
    }

    @Override
    public String ssoToken() {
        return null;
    }

    @Override
    public boolean supportSSO() {
        return false;
    }

    @Override
    public String scheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8917233)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8917233);
        }

        // Returns KnbConfig's fixed scheme URL.
        return KnbConfig.getInstance().getScheme();
    }

    @Override
    public String innerUrlKey() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10464139)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10464139);
        }

        // Passes through KnbConfig's fixed key "url".
        return KnbConfig.getInstance().getUrlKey();
    }

    @Override
    public Map<String, String> appInfoExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2546869)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2546869);
        }
        return Collections.emptyMap();
    }

    @Override
    public String wxId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15232129)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15232129);
        }

        return KnbConfig.getInstance().getWxAppId();
    }

    @Override
    public int catId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4517397)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4517397);
        }

        KnbConfig.getInstance();
        return 12;
    }

    @Override
    public boolean isDebug() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1899752)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1899752);
        }

        // Debug mode follows whether the build is unpublished, via
        // MovieUtils.isUnPublishedVersion.
        return KnbConfig.getInstance().isUnPublished();
    }

    @Override
    public String userToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1527401)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1527401);
        }

        // The token comes from the AccountService that KnbConfig looks up on first use.
        return KnbConfig.getInstance().getUserToken();
    }

    @Override
    public String getDeviceLevel(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15241265)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15241265);
        }

        // KnbConfig returns an empty string here, so the container gets an empty device level.
        return KnbConfig.getInstance().getDeviceLevel();
    }

    @Override
    public String uuid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8035276)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8035276);
        }

        // Reads DeviceInfo2.uuid through KnbConfig's static getter.
        return KnbConfig.getInstance().getUuid();
    }
}
