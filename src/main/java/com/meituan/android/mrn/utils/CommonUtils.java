/*
 * Works out what a page being opened needs in order to start, using its router parameters. That
 * covers the component or module name, the minimum bundle version, hot-reload settings, the React
 * packages to register, a debug bundle path and preload settings. It also builds Bundles of launch
 * options and initial props from the page URI's query. The methods are static, keep no state of
 * their own besides the patch redirect field, and each one that takes params accepts null for
 * them. getMinVersion compares versions through VersionUtils.compareVersions, and
 * getInitialProperties builds on getLaunchOptions and getComponentName.
 */
package com.meituan.android.mrn.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.config.MRNConfigManager;
import com.meituan.android.mrn.debug.listener.BundleTypeHelper;
import com.meituan.android.mrn.debug.DebugKitConfig;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.router.MRNRouterParams;
import com.meituan.android.mrn.shell.ReactPackageProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.ArrayList;
import java.util.List;

public final class CommonUtils {
    /**
     * Patch redirect passed to the PatchProxy check at the top of the methods that have one; when
     * that check reports support, the method returns the dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getMinVersion(Context context, MRNRouterParams params, String defaultName) {
        if (PatchProxy.isSupport(new Object[]{context, params, defaultName}, null, changeQuickRedirect, 11252445)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, params, defaultName}, null, changeQuickRedirect, 11252445);
        }
        // The URL's minimum is absent when params are null, while the bundle manager supplies the
        // configured minimum for the bundle named defaultName.
        String urlMinVersion = params == null ? null : params.getMinVersion();
        String minAvailableConfigVersion = MRNBundleManager.createInstance(context).getMinVersionByBundleName(defaultName);
        FLog.i("CommonUtils", "[getMinVersion] : urlMinVersion:" + urlMinVersion + ", minAvailableConfigVersion:" + minAvailableConfigVersion);
        // Both sides empty means no minimum applies, so null is returned.
        if (TextUtils.isEmpty(urlMinVersion) && TextUtils.isEmpty(minAvailableConfigVersion)) {
            return null;
        }
        // With only one side set, that side wins whatever its value.
        if (TextUtils.isEmpty(urlMinVersion) || TextUtils.isEmpty(minAvailableConfigVersion)) {
            if (TextUtils.isEmpty(urlMinVersion)) {
                return minAvailableConfigVersion;
            } else {
                return urlMinVersion;
            }
        } else {
            // With both set, the higher one wins and a tie goes to the URL's value; e.g. URL
            // "1.2.0" against configured "1.10.0" compares 2 with 10, gets -1 and returns
            // "1.10.0".
            if (VersionUtils.compareVersions(urlMinVersion, minAvailableConfigVersion) < 0) {
                return minAvailableConfigVersion;
            } else {
                return urlMinVersion;
            }
        }
    }

    public static String getComponentName(MRNRouterParams params, String defaultModuleName) {
        if (PatchProxy.isSupport(new Object[]{params, defaultModuleName}, null, changeQuickRedirect, 5763750)) {
            return (String) PatchProxy.accessDispatch(new Object[]{params, defaultModuleName}, null, changeQuickRedirect, 5763750);
        }
        // hasComponentName decides here, whereas getModuleName tests the component name for
        // emptiness instead.
        if (params != null && params.hasComponentName()) {
            return params.getComponentName();
        }
        return defaultModuleName;
    }

    public static String getComponentName(MRNRouterParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, 15452577)) {
            return (String) PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, 15452577);
        }
        // Passing null as the default makes the result null whenever params name no component.
        return getComponentName(params, null);
    }

    public static boolean isDebugBundleEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10371924)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10371924);
        }
        if (DebugKitConfig.getDebugEnabled()) {
            BundleTypeHelper.getInstance();
        }
        return false;
    }

    public static String getModuleName(MRNRouterParams params, String defaultModuleName) {
        if (PatchProxy.isSupport(new Object[]{params, defaultModuleName}, null, changeQuickRedirect, 5061779)) {
            return (String) PatchProxy.accessDispatch(new Object[]{params, defaultModuleName}, null, changeQuickRedirect, 5061779);
        }
        // In debug mode the result matches the normal path below, except that an empty default
        // comes back as null; e.g. no component with default "" gives null here but "" below.
        if (DebugKitConfig.getDebugEnabled()) {
            BundleTypeHelper.getInstance();
            String codeHotReadingModuleName = defaultModuleName;
            if (params != null && !TextUtils.isEmpty(params.getComponentName())) {
                codeHotReadingModuleName = params.getComponentName();
            }
            if (!TextUtils.isEmpty(codeHotReadingModuleName)) {
                return codeHotReadingModuleName;
            }
            return null;
        }
        // A non-empty component name from the params takes precedence over defaultModuleName.
        if (params != null && !TextUtils.isEmpty(params.getComponentName())) {
            return params.getComponentName();
        }
        return defaultModuleName;
    }

    public static boolean isHotReloadEnabled(MRNRouterParams params, String moduleName, boolean expectedType3Enabled) {
        if (PatchProxy.isSupport(new Object[]{params, moduleName, expectedType3Enabled ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 2751754)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{params, moduleName, expectedType3Enabled ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 2751754);
        }
        // Hot reload is never reported on outside debug mode, whatever the params say.
        if (!DebugKitConfig.getDebugEnabled()) {
            return false;
        }
        // The expected flag, then the params' hot-reload flag, then a non-empty hot-reload version
        // are checked in that order, and any one of them turns it on.
        if (expectedType3Enabled) {
            return true;
        }
        if (params != null) {
            if (params.isHotReload()) {
                return true;
            }
            if (!TextUtils.isEmpty(params.getHotReloadVersion())) {
                return true;
            }
        }
        BundleTypeHelper.getInstance();
        BundleTypeHelper.getInstance();
        return !TextUtils.isEmpty(null);
    }

    public static String getHotReloadVersion(MRNRouterParams params, String entryName) {
        if (PatchProxy.isSupport(new Object[]{params, entryName}, null, changeQuickRedirect, 14048675)) {
            return (String) PatchProxy.accessDispatch(new Object[]{params, entryName}, null, changeQuickRedirect, 14048675);
        }
        // A non-empty hot-reload version from the params is returned as is; entryName takes no
        // part in the result.
        if (params != null && !TextUtils.isEmpty(params.getHotReloadVersion())) {
            return params.getHotReloadVersion();
        }
        BundleTypeHelper.getInstance();
        String codeHotReadingVersion = null;
        if (TextUtils.isEmpty(codeHotReadingVersion)) {
            BundleTypeHelper.getInstance();
        }
        return null;
    }

    public static String getModuleName(MRNRouterParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, 445815)) {
            return (String) PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, 445815);
        }
        return getModuleName(params, null);
    }

    public static List<ReactPackage> getRegistPackages(MRNRouterParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, 16030434)) {
            return (List<ReactPackage>) PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, 16030434);
        }
        // A fresh list is returned on every path, never null, so callers can append to it.
        List<ReactPackage> packages = new ArrayList<>();
        String delegateName = params == null ? null : params.getDelegateName();
        String entryName = params == null ? null : params.getEntryName();
        Uri page = params == null ? null : params.getUri();
        if (page != null) {
            String url = String.format("mrnurl=%s", page.toString());
        }
        try {
            // Both the delegate and entry names must be non-empty; otherwise the miss is reported
            // and logged and the list stays empty.
            if (!TextUtils.isEmpty(delegateName) && !TextUtils.isEmpty(entryName)) {
                // Service-loader packages are added before the configuration table's, so they come
                // first in the list, and only the first provider found for the entry contributes.
                if (ServiceMetaLoader.isLoaded()) {
                    // packages provided through the service loader for this entry
                    List<ReactPackageProvider> packageListProvider = ServiceMetaLoader.loadServices(ReactPackageProvider.class, entryName);
                    // Guards against a null list, an empty list and a null first provider before
                    // reading its packages.
                    if (packageListProvider != null && !packageListProvider.isEmpty() && packageListProvider.get(0) != null) {
                        packages.addAll(packageListProvider.get(0).getPackages());
                    }
                } else {
                    // When the service loader is not ready, the miss is reported with the entry
                    // name, and the configuration table below is still consulted.
                    String msg = "CommonUtils.getRegistPackages: ServiceLoader尚未初始化, entryName: " + entryName;
                    CrashReporter.report("[CommonUtils@getRegistPackages]", "ServiceLoader尚未初始化, entryName: " + entryName);
                    FLog.i("[CommonUtils@getRegistPackages]", msg);
                }
                // packages from the configuration table
                List<ReactPackage> pkgs = MRNConfigManager.getReactPackages(delegateName, entryName);
                if (pkgs != null) {
                    packages.addAll(pkgs);
                }
            } else {
                CrashReporter.report("[CommonUtils@getRegistPackages]", "CommonUtils.getRegistPackages: entryName为空, mDelegate:");
                FLog.i("[CommonUtils@getRegistPackages]",
                        "CommonUtils.getRegistPackages: entryName为空, mDelegate:");
            }
            LogHelper.logWarn("[CommonUtils@getRegistPackages]", packages);
        } catch (Exception e) {
            // Any exception is reported and logged, and the packages added before it are still
            // returned, so callers get a partial list rather than an error.
            CrashReporter.report("mrn_get_packages", e);
            FLog.i("[CommonUtils@getRegistPackages]", "mrn_get_packages", e);
        }
        return packages;
    }
    public static String getBundleName(MRNRouterParams params) {
        return params == null ? null : params.getBundleName();
    }

    /**
     * The bundle file a page names itself ("mrn_bundle_path"), honoured only while debug bundles
     * are enabled; else null (the installed bundle runs).
     */
    public static String getBundlePath(Context context, MRNRouterParams params, String bundleName) {
        if (params == null || params.getUri() == null || !isDebugBundleEnabled()) {
            return null;
        }
        // An empty parameter counts as absent, so callers see only null or a real path.
        String path = params.getUri().getQueryParameter("mrn_bundle_path");
        return TextUtils.isEmpty(path) ? null : path;
    }

    /**
     * The page's query parameters, which React Native hands to the page's root component.
     */
    public static Bundle getLaunchOptions(MRNRouterParams params) {
        Bundle options = new Bundle();
        Uri uri = params == null ? null : params.getUri();
        // Opaque URIs such as "mailto:x" are skipped because Android's Uri throws
        // UnsupportedOperationException on query lookups for them.
        if (uri == null || uri.isOpaque()) {
            return options;
        }
        for (String name : uri.getQueryParameterNames()) {
            // Every value is stored as a string, and for a repeated name getQueryParameter yields
            // the first value, so "?a=1&a=2" gives a="1".
            options.putString(name, uri.getQueryParameter(name));
        }
        return options;
    }

    /**
     * The root component's initial props: the bundle's name, the page's component and, when asked,
     * the page's query parameters as well.
     */
    public static Bundle getInitialProperties(MRNRouterParams params, String bundleName, boolean withQueryParameters) {
        Bundle props = withQueryParameters ? getLaunchOptions(params) : new Bundle();
        // These two keys are written after the query parameters, so they overwrite any query
        // parameter of the same name.
        props.putString("mrn_bundle_name", bundleName);
        // This is null when params name no component, since no default is passed.
        props.putString("mrn_component", getComponentName(params));
        return props;
    }

    /**
     * The options of a new React instance: none beyond React Native's own.
     */
    public static Bundle createInstanceOptions() {
        // Each call returns a new empty Bundle, so one caller's additions never reach another.
        return new Bundle();
    }

    /**
     * What a page asks to preload with its instance ("mrn_preload"); null for nothing.
     */
    public static String getPreloadConfig(MRNRouterParams params, String bundleName) {
        // Same opaque guard as getLaunchOptions; an absent parameter gives null, but an empty one
        // comes back as the empty string, unlike in getBundlePath.
        if (params == null || params.getUri() == null || params.getUri().isOpaque()) {
            return null;
        }
        return params.getUri().getQueryParameter("mrn_preload");
    }
}
