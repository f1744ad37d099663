/*
 * Supplies default app-level settings to the Titans container. These are a per-instance set of
 * allowed link schemes, a CDN domain set filled on first use, a file-access policy that denies all
 * three kinds of access, geolocation taken from the live config, and slow drawing turned off.
 * Subclasses supply the rest of IAppTitansInfo.
 */
package com.sankuai.titans;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.config.ConfigManager;
import com.sankuai.titans.protocol.adaptor.IAppTitansInfo;
import com.sankuai.titans.protocol.adaptor.IFileAccess;

import java.util.HashSet;
import java.util.Set;

/**
 * @Des: 标识app信息
 */
public abstract class DefaultAppInfo implements IAppTitansInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    //默认的跳转schemes
    public Set<String> DEFAULT_SUPPORTED_SCHEMES;
    //默认的CDN域名
    public Set<String> domainCDN;

    public DefaultAppInfo() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12927516)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12927516);
            return;
        }
        // A new set is built for each instance through an anonymous HashSet initializer.
        // getSchemeWhiteSet returns this same set, so entries a subclass or caller adds to it show
        // up on later calls.
        DEFAULT_SUPPORTED_SCHEMES = new HashSet<String>() {{
            add("tel");
            add("sms");
            add("geo");
            add("mailto");
            add("imeituan");
            add("meituanpayment");
            add("weixin");
            add("mqqapi");
            add("alipay");
            add("alipays");
            add("mttower");
            add("wtloginmqq");
            add("qqmap");
            add("bizmeituan");
            add("baidumap");
            add("iosamap");
            add("comgooglemaps");
            add("paesuperbank");
            add("meituanwaimai");
            add("market"); //Google Play
            add("dianping");
            add("mobike");
            add("yoda");
        }};
        // Starts empty so that CDNDomain can tell whether anything was added before its first
        // call.
        domainCDN = new HashSet<>();
    }

    @Override
    public IFileAccess getFileAccess() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13621428)) {
            return (IFileAccess) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13621428);
        }
        // A new object is built on each call, and it denies file access, file-URL access and
        // universal access from file URLs.
        return new IFileAccess() {
            @Override
            public boolean isFileAccessAllowed() {
                return false;
            }

            @Override
            public boolean isFileAccessFromFileUrlsAllowed() {
                return false;
            }

            @Override
            public boolean isUniversalAccessFromFileURLSAllowed() {
                return  false;
            }
        };
    }


    @Override
    public boolean geolocationEnable() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16119450)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16119450);
        }
        // Read from ConfigManager on every call, so a config update changes the answer without
        // needing a new instance.
        return ConfigManager.getConfig().switcher.allowGeolocation;
    }

    @Override
    public Set<String> getSchemeWhiteSet() {
        return DEFAULT_SUPPORTED_SCHEMES;
    }

    @Override
    public Set<String> CDNDomain() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15849207)) {
            return (Set<String>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15849207);
        }
        // Defaults are added only while the set is empty. If nothing was added before the first
        // call, the set holds the two defaults. If a subclass added one domain beforehand, only
        // that domain is returned and no defaults are added.
        if (domainCDN.size() == 0) {
            domainCDN.add(".cdn-one.example");
            domainCDN.add(".cdn-two.example");
        }
        return domainCDN;
    }

    @Override
    public boolean usingSlowDraw() {
        return false;
    }

}
