/*
 * Supplies the default wiring an app hands to the Titans container: plugin lists, a service
 * manager, a web view, a title bar and a download check. The constructor builds all of it once,
 * calling the subclass hooks getAppPlugins, getBusinessPlugins and getAppInfo, and wiring UUID and
 * getDebugProxyUrl into the debug config. The resulting lists and map are shared fields that
 * getAppTitansPlugin reads later, filtering them on each call against the config blacklist by each
 * plugin class's TitansPlugin name. The download check and the static title bar layout do not
 * touch the plugin state.
 */
package com.sankuai.titans;

import android.content.Context;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.TitansServiceManager;
import com.sankuai.titans.adapter.base.observers.jsinject.JsInjectPlugin;
import com.sankuai.titans.adapter.base.observers.localId.LocalIdPlugin;
import com.sankuai.titans.adapter.base.observers.tail.BaseTailPlugin;
import com.sankuai.titans.adapter.base.observers.top.BaseTopPlugin;
import com.sankuai.titans.base.titlebar.BaseTitleBar;
import com.sankuai.titans.base.webkit.WebKitWebView;
import com.sankuai.titans.config.Config;
import com.sankuai.titans.config.ConfigManager;
import com.sankuai.titans.config.DebugSelector;
import com.sankuai.titans.debug.adapter.TitansDebugManager;
import com.sankuai.titans.debug.adapter.plugin.ITitansDebugPlugin;
import com.sankuai.titans.debug.adapter.plugin.ITitansDebugPluginConfig;
import com.sankuai.titans.debug.adapter.plugin.JsInjectEntity;
import com.sankuai.titans.protocol.adaptor.IAppTitansInfo;
import com.sankuai.titans.protocol.adaptor.IAppTitansPlugin;
import com.sankuai.titans.protocol.adaptor.ITitansAppAdaptor;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;
import com.sankuai.titans.protocol.services.ICookieService;
import com.sankuai.titans.protocol.services.IServiceManager;
import com.sankuai.titans.protocol.webcompat.IWebView;
import com.sankuai.titans.protocol.webcompat.elements.DynamicTitleBarElementEntity;
import com.sankuai.titans.protocol.webcompat.elements.DynamicTitleBarEntity;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class DefaultAppAdapter implements ITitansAppAdaptor {
    /**
     * When PatchProxy.isSupport accepts a method's arguments together with this static field, that
     * method returns PatchProxy.accessDispatch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ordered by priority: four built-ins first, then any debug plugins, then the app's own.
     * getTopPlugins returns this same list instance when no blacklist applies.
     */
    public List<ITitansPlugin> mTopPlugins;
    public List<ITitansPlugin> mTailPlugins;
    /**
     * Keyed business plugins from the subclass hook. This may be null, and getBusinessPlugins then
     * returns null unchanged.
     */
    public Map<String, ITitansPlugin> mBusinessPlugins;
    public IServiceManager mTitansServiceManager;

    /**
     * One instance for the whole class, filled by the static initializer below. getDynamicTitleBar
     * hands this same object to every adapter, so a change made through one adapter is seen by all
     * of them.
     */
    public static final DynamicTitleBarEntity sDynamicTitleBarEntity = new DynamicTitleBarEntity();
    public Context mApplicationContext;

    /**
     * The subclass overrides called here run before the subclass constructor body, so
     * getAppPlugins, getBusinessPlugins and getAppInfo must not depend on fields that the subclass
     * sets in its own constructor.
     */
    public DefaultAppAdapter(Context context) {
        Object[] args = {context};
        // A dispatched constructor returns before any field is set, which leaves the plugin lists,
        // the business map and the service manager null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15892178)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15892178);
            return;
        }

        // Keeps the application-wide context rather than the one passed in. The service manager
        // and the cookie service get this context, while getAppPlugins and getBusinessPlugins
        // still receive the original one.
        mApplicationContext = context.getApplicationContext();

        //titans 自带一些插件
        ITitansPlugin topPluginService = new TitansConfigPlugin();
        ITitansPlugin basePluginService = new BaseTopPlugin();
        JsInjectPlugin jsInject = new JsInjectPlugin();
        LocalIdPlugin localId = new LocalIdPlugin();

        //集合所有的优先级插件
        mTopPlugins = new ArrayList<>();
        // Insertion order is priority order: the config plugin comes first, then the base top, JS
        // inject and local id plugins.
        mTopPlugins.add(topPluginService);
        mTopPlugins.add(basePluginService);
        mTopPlugins.add(jsInject);
        mTopPlugins.add(localId);

        //debugPlugin
        final ITitansDebugPlugin titansDebugPlugin = TitansDebugManager.getTitansDebugPlugin();
        // Debug plugins are added only when the debug manager returns a plugin. They go after the
        // four built-ins and before the app's own plugins.
        if (titansDebugPlugin != null) {
            // Each method reads its value when it is called, so the debug plugin sees the current
            // config, UUID and proxy URL rather than values from construction time.
            ITitansDebugPluginConfig pluginConfig = new ITitansDebugPluginConfig() {
                @Override
                public String getProxyUrl() {
                    return getDebugProxyUrl();
                }

                @Override
                public List<JsInjectEntity> getDebugInjectList() {
                    List<DebugSelector> debugSelectors = ConfigManager.getConfig().inject.debugJsInjectList;
                    // A missing or empty debug list yields null, not an empty list.
                    if (debugSelectors == null || debugSelectors.size() == 0) {
                        return null;
                    }
                    List<JsInjectEntity> jsInjectEntities = new ArrayList<>();
                    for (DebugSelector debugSelector : debugSelectors) {
                        // Null selectors are skipped, so a list [s1, null, s2] yields two entities
                        // in the same order.
                        if (debugSelector != null) {
                            JsInjectEntity injectEntity = new JsInjectEntity();
                            injectEntity.label = debugSelector.label;
                            injectEntity.labelId = debugSelector.labelId;
                            injectEntity.script = debugSelector.script;
                            jsInjectEntities.add(injectEntity);
                        }
                    }
                    return jsInjectEntities;
                }

                @Override
                public boolean bitmapMonitorEnable() {
                    IAppTitansInfo titansInfo = getAppInfo();
                    // True only when app info exists and reports debug mode.
                    return titansInfo != null && titansInfo.isDebugMode();
                }

                @Override
                public String getUUID() {
                    return DefaultAppAdapter.this.UUID();
                }
            };
            // The debug plugin decides which plugins to build from this config, and every plugin
            // it returns is appended to the top list.
            mTopPlugins.addAll(titansDebugPlugin.getDebugPlugin(pluginConfig));
        }

        //插入开发者自己的优先级插件
        mTopPlugins.addAll(getAppPlugins(context));

        //最低级的插件
        ITitansPlugin basePluginTail = new BaseTailPlugin();
        // The tail list holds only the base tail plugin, and the subclass hooks add nothing to it.
        mTailPlugins = new ArrayList<>();
        mTailPlugins.add(basePluginTail);

        // 开发者插入业务插件
        mBusinessPlugins = getBusinessPlugins(context);

        // Debug mode is read once here and passed to the service manager, so a later change in app
        // info does not reach it. A null app info counts as non-debug.
        IAppTitansInfo appInfo = getAppInfo();
        final boolean debug = (appInfo != null) && appInfo.isDebugMode();
        //注册 serviceManager
        this.mTitansServiceManager = new TitansServiceManager(mApplicationContext, debug) {
            // Each cookie-service request goes back to the subclass hook with the application
            // context, so the subclass decides whether to build a new service or reuse one.
            @Override
            public ICookieService getCookieService() {
                return DefaultAppAdapter.this.getAppCookieService(mApplicationContext);
            }
        };
    }

    public abstract String UUID();

    public abstract List<ITitansPlugin> getAppPlugins(Context mInjectContext);

    public abstract ICookieService getAppCookieService(Context context);

    /**
     * Allows a download only when the URL's host matches a whitelist entry from the deploy config.
     * A null config, deploy section or whitelist acts as an empty list, which rejects every URL. A
     * URL with no host, such as a bare path, also returns false.
     */
    @Override
    public boolean canWebViewDownload(String url) {
        Object[] args = {url};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13290818)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13290818);
        }
        Config selector = ConfigManager.getConfig();
        List<String> whiteList = selector != null && selector.deploy != null && selector.deploy.white != null ? selector.deploy.white : Collections.<String>emptyList();
        String host = Uri.parse(url).getHost();
        if (host == null || host.length() == 0) {
            return false;
        }
        // Lower-casing with Locale.ROOT keeps the match independent of the device language, and
        // isHostInDomain lower-cases each entry the same way.
        host = host.toLowerCase(Locale.ROOT);
        for (int index = 0, size = whiteList.size(); index < size; index++) {
            if (isHostInDomain(host, whiteList.get(index))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches a host against one whitelist entry. With a leading dot, ".example.com" accepts
     * "a.example.com" and "example.com". Without the dot, "example.com" accepts the same two
     * hosts. In both forms the required dot before the suffix rejects "badexample.com". A null or
     * empty entry matches nothing.
     */
    private static boolean isHostInDomain(String host, String domain) {
        if (domain == null || domain.length() == 0) {
            return false;
        }
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            return host.endsWith(d) || host.equals(d.substring(1));
        }
        return host.equals(d) || host.endsWith("." + d);
    }

    @Override
    public IWebView getIWebView(Context context, String id) {
        Object[] args = {context, id};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10332203)) {
            return (IWebView) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10332203);
        }
        // Builds a new WebKit-backed view on the given context for each call.
        return new WebKitWebView(context);
    }

    @Override
    public IServiceManager getServiceManager() {
        return mTitansServiceManager;
    }

    // 开发者可以自己定义，不实现此方法则使用默认BaseTitleBar
    @Override
    public ITitleBar getTitleBar(Context mInjectContext) {
        Object[] args = {mInjectContext};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5274825)) {
            return (ITitleBar) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5274825);
        }
        return new BaseTitleBar(mInjectContext);
    }

    /**
     * Returns a fresh view over the stored plugins. Each getter reads the blacklist from
     * ConfigManager again on every call, so a config change takes effect without rebuilding the
     * adapter.
     */
    @Override
    public IAppTitansPlugin getAppTitansPlugin() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14814501)) {
            return (IAppTitansPlugin) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14814501);
        }
        return new IAppTitansPlugin() {
            @Override
            public List<ITitansPlugin> getTopPlugins() {
                List<String> filters = ConfigManager.getConfig().plugin.getBlackList();
                // With no blacklist the stored list itself is returned, so a caller that modifies
                // it changes the adapter's list. With a blacklist the caller gets a new filtered
                // copy.
                if (filters == null || filters.size() == 0) {
                    return mTopPlugins;
                }
                List<ITitansPlugin> fitPlugins = new ArrayList<>();
                for (ITitansPlugin iTitansPlugin : mTopPlugins) {
                    // Every plugin class must carry a TitansPlugin annotation, because its name()
                    // is what the blacklist is compared against. If the blacklist holds the name
                    // on JsInjectPlugin's annotation, that plugin is dropped and the rest keep
                    // their order.
                    if (!filters.contains(iTitansPlugin.getClass().getAnnotation(TitansPlugin.class).name())) {
                        fitPlugins.add(iTitansPlugin);
                    }
                }
                return fitPlugins;
            }

            @Override
            public Map<String, ITitansPlugin> getBusinessPlugins() {
                List<String> filters = ConfigManager.getConfig().plugin.getBlackList();
                // A null business map is returned as null. Otherwise the result is a new HashMap
                // with the same keys, minus the entries whose plugin name is blacklisted.
                if (filters == null || filters.size() == 0 || mBusinessPlugins == null) {
                    return mBusinessPlugins;
                }
                Map<String, ITitansPlugin> fitPlugins = new HashMap<>();
                for (Map.Entry<String, ITitansPlugin> entry : mBusinessPlugins.entrySet()) {
                    if (!filters.contains(entry.getValue().getClass().getAnnotation(TitansPlugin.class).name())) {
                        fitPlugins.put(entry.getKey(), entry.getValue());
                    }
                }
                return fitPlugins;
            }

            @Override
            public List<ITitansPlugin> getTailPlugins() {
                List<String> filters = ConfigManager.getConfig().plugin.getBlackList();
                // Applies the same rule as the top list: the stored list is returned when there is
                // no blacklist, and a filtered copy otherwise.
                if (filters == null || filters.size() == 0) {
                    return mTailPlugins;
                }
                List<ITitansPlugin> fitPlugins = new ArrayList<>();
                for (ITitansPlugin iTitansPlugin : mTailPlugins) {
                    if (!filters.contains(iTitansPlugin.getClass().getAnnotation(TitansPlugin.class).name())) {
                        fitPlugins.add(iTitansPlugin);
                    }
                }
                return fitPlugins;
            }
        };
    }

    public abstract Map<String, ITitansPlugin> getBusinessPlugins(Context context);

    public abstract String getDebugProxyUrl();

    @Override
    public DynamicTitleBarEntity getDynamicTitleBar() {
        return sDynamicTitleBarEntity;
    }

    static {
        // Runs once when the class loads, before any adapter exists. It sets a bar of height 48
        // with no border and three elements: a back image, the primary centered text, and a "more"
        // image with empty content.
        sDynamicTitleBarEntity.setHeight(48);
        sDynamicTitleBarEntity.setBorderWidth(0);
        //title bar tag bar
        DynamicTitleBarElementEntity left = new DynamicTitleBarElementEntity();
        left.setName("LL");
        left.setType("image");
        left.setContent("H5_Back");
        left.setAction("back");
        // Left and right share width 0.15 and a top and bottom padding of 12, which keeps the bar
        // symmetric. The center element sets no width.
        left.setWidth(0.15);
        left.setPaddingTop(12);
        left.setPaddingBottom(12);

        DynamicTitleBarElementEntity center = new DynamicTitleBarElementEntity();
        center.setName("main");
        center.setType("text");
        center.setPrimary(true);
        center.setContent("示例");
        center.setTextAlign("center");
        center.setFontSize(18);
        center.setFontColor("#222222");

        DynamicTitleBarElementEntity right = new DynamicTitleBarElementEntity();
        right.setName("RR");
        right.setType("image");
        right.setContent("");
        right.setAction("more");
        right.setWidth(0.15);
        right.setPaddingTop(12);
        right.setPaddingBottom(12);

        // The array order fixes the left-to-right order of the elements.
        sDynamicTitleBarEntity.setElements(
                new DynamicTitleBarElementEntity[]{left, center, right});
    }
}
