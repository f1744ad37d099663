/*
 * Decides whether a storage bridge call name gets an "mrn." prefix. applyMrnPrefix is the entry
 * point. In debug mode it first rejects names already containing "mrn.", then asks needsMrnPrefix.
 * That method narrows through isStorageApi and then the remote intercept config: a global switch,
 * an intercept-all flag, a key list matched against the "key" field of the JSON params, and
 * finally a per-bundle list with excluded keys. Any name that no rule matches keeps its original
 * form.
 */
package com.meituan.android.mrn.services;

import android.text.TextUtils;

import com.meituan.android.mrn.config.horn.MRNInterceptKNBStorageApiHornConfig;
import com.meituan.android.mrn.debug.DebugKitConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.json.JSONObject;

/**
 * Description：mrn内部存储api前缀自动拦截
 */
public final class MRNStorageInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These exact, case-sensitive names are all isStorageApi accepts, so any other API name is
     * never prefixed.
     */
    public static final String[] STORAGE_API_NAMES = {"setStorage", "getStorage", "clearStorage"};

    /**
     * @param originalChannelApiName 业务层级指定的原始 API 标识
     * @return ？mrn.[originalChannelApiName]: [originalChannelApiName]
     */
    public static String applyMrnPrefix(String originalChannelApiName, String params, String bundleName) {
        Object[] args = {originalChannelApiName, params, bundleName};
        ChangeQuickRedirect changeQuickRedirect = MRNStorageInterceptor.changeQuickRedirect;
        // When PatchProxy reports support for this call, its dispatched result is returned and the
        // body below is skipped.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9137981)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9137981);
        }
        // 线下模式严格校验：不允许直接使用 mrn. 前缀的存储API
        if (DebugKitConfig.getDebugEnabled()) {
            // Rejects a name containing "mrn." anywhere, not only at the start. The check runs
            // only while the debug kit is enabled, so otherwise such names pass through.
            if (!TextUtils.isEmpty(originalChannelApiName) && originalChannelApiName.contains("mrn.")) {
                throw new IllegalArgumentException("带 mrn. 前缀的存储API不开放使用");
            }
        }
        // Example: "getStorage" with params {"key":"token"}, interception enabled and "token" in
        // the configured key list, returns "mrn.getStorage". A false result returns the name
        // unchanged.
        return needsMrnPrefix(originalChannelApiName, params, bundleName) ?
                "mrn." + originalChannelApiName : originalChannelApiName;
    }

    private static boolean needsMrnPrefix(String originalChannelApiName, String params, String bundleName) {
        // Declared outside the try so the bundle checks below can still read it. It stays empty
        // when the params fail to parse.
        String storageKey = "";
        Object[] args = {originalChannelApiName, params, bundleName};
        ChangeQuickRedirect changeQuickRedirect = MRNStorageInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2153545)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2153545);
        }

        if (!isStorageApi(originalChannelApiName)) {
            return false;
        }

        if (!MRNInterceptKNBStorageApiHornConfig.INSTANCE.isInterceptEnabled()) {
            return false;
        }

        // Intercept-all bypasses both the key list and the bundle list.
        if (MRNInterceptKNBStorageApiHornConfig.INSTANCE.isInterceptAll()) {
            return true;
        }

        try {
            // A parse failure is caught below and falls through to the bundle checks rather than
            // returning.
            JSONObject jsonObject = new JSONObject(params);
            storageKey = jsonObject.optString("key", "");
            // A missing or empty key returns false before the bundle list is ever consulted.
            if (TextUtils.isEmpty(storageKey)) {
                return false;
            }

            List<String> storageKeys = MRNInterceptKNBStorageApiHornConfig.INSTANCE.getStorageKeys();
            if (storageKeys != null && storageKeys.contains(storageKey)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(bundleName)) {
            return false;
        }

        List<MRNInterceptKNBStorageApiHornConfig.InterceptBundleInfo> interceptBundles = MRNInterceptKNBStorageApiHornConfig.INSTANCE.getInterceptBundleList();
        if (interceptBundles == null || interceptBundles.size() == 0) {
            return false;
        }

        for (MRNInterceptKNBStorageApiHornConfig.InterceptBundleInfo interceptBundle : interceptBundles) {
            // The first entry whose bundle name matches decides the result, so later entries with
            // the same name are never reached.
            if (bundleName.equals(interceptBundle.bundleName)) {
                // An entry with no excluded keys prefixes every storage key of that bundle.
                if (interceptBundle.blackStorageKeys == null || interceptBundle.blackStorageKeys.size() == 0) {
                    return true;
                }
                return !interceptBundle.blackStorageKeys.contains(storageKey);
            }
        }

        return false;
    }


    private static boolean isStorageApi(String originalChannelApiName) {
        Object[] args = {originalChannelApiName};
        ChangeQuickRedirect changeQuickRedirect = MRNStorageInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11814706)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11814706);
        }
        for (String storageApi : STORAGE_API_NAMES) {
            // TextUtils.equals tolerates null, so a null name simply yields false.
            if (TextUtils.equals(storageApi, originalChannelApiName)) {
                return true;
            }
        }
        return false;
    }

}
