/*
 * Gathers configuration providers from ServiceMetaLoader and groups them by the business name each
 * one reports. It then answers React package and metrics tag queries from those groups.
 * loadProviders fills the shared static maps and the global package list, and the lookup methods
 * only read them, so lookups return null until loading has run with the loader ready. The public
 * methods are synchronized on the class, so loading and lookups never run at once.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.utils.LogHelper;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MRNConfigManager {

    // <biz, ConfigProvider>
    public static Map<String, List<IMRNConfigProvider>> providersByBiz = new HashMap<>();
    // <biz, list>
    public static Map<String, List<ReactPackage>> reactPackagesByBiz = new HashMap<>();
    // global react packages
    public static List<ReactPackage> globalReactPackages = new ArrayList<>();

    // provider entries not yet loaded, keyed by provider key
    public static Map<String, String> providerNames = null;

    /**
     * Can be called more than once: each call retries only the keys that have not yet produced a
     * provider, because resolved keys are removed at the end.
     */
    public static synchronized void loadProviders() {
        if (!ServiceMetaLoader.isLoaded()) {
            return;
        }

        // Built once from the loader's table under the IMRNConfigProvider interface name; a
        // missing table becomes an empty map, so later calls stop at the size check.
        if (providerNames == null) {
            Map<String, Map<String, String>> copy = ServiceMetaLoader.getProviders();
            if (copy != null) {
                providerNames = copy.get(IMRNConfigProvider.class.getName());
            }

            if (providerNames == null) {
                providerNames = new HashMap<>();
            }
        }
        if (providerNames.size() <= 0) {
            return;
        }

        Set<String> references = new HashSet<>();
        for (Map.Entry<String, String> entry : providerNames.entrySet()) {
            List<IMRNConfigProvider> services = ServiceMetaLoader.loadServices(IMRNConfigProvider.class, entry.getKey());
            if (services != null && services.size() > 0) {
                // Only the first service for each key is used, and it is appended to its biz list,
                // so several keys can share one biz.
                IMRNConfigProvider provider = services.get(0);

                String biz = provider.getBizName();
                List<IMRNConfigProvider> bizProviders;
                if (providersByBiz.containsKey(biz)) {
                    bizProviders = providersByBiz.get(biz);
                } else {
                    bizProviders = new ArrayList<>();
                    providersByBiz.put(biz, bizProviders);
                }
                bizProviders.add(provider);

                List<ReactPackage> bizPackages;
                if (reactPackagesByBiz.containsKey(biz)) {
                    bizPackages = reactPackagesByBiz.get(biz);
                } else {
                    bizPackages = new ArrayList<>();
                    reactPackagesByBiz.put(biz, bizPackages);
                }
                List<ReactPackage> rp = provider.getBusinessReactPackage();
                if (rp != null) {
                    bizPackages.addAll(rp);
                }

                if (provider.getGlobalReactPackage() != null) {
                    globalReactPackages.addAll(provider.getGlobalReactPackage());
                }

                references.add(entry.getKey());
                LogHelper.logWarn("MRNConfigManager@parseConfigProviderMap", biz, bizProviders);
            }
        }

        // Keys are removed after the loop because removing from providerNames while iterating its
        // entry set would throw ConcurrentModificationException.
        for (String ref : references) {
            providerNames.remove(ref);
        }
    }

    /**
     * Returns null for empty arguments, an unknown biz, or no keys for the scene; otherwise it
     * returns a list, which may be empty.
     */
    public static synchronized List<ReactPackage> getReactPackages(String biz, String scene) {
        if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(scene))  return null;

        List<IMRNConfigProvider> providerList = providersByBiz.get(biz);
        if (providerList == null || providerList.size() <= 0) return null;
        List<StringPair> list = new ArrayList<>();
        for (IMRNConfigProvider provider : providerList) {
            List<StringPair> array = provider.getReactPackageKeyList(scene);
            if (array != null) {
                list.addAll(array);
            }
        }

        if (list.size() <= 0) return null;

        Set<String> addedBaseList = new HashSet<>();
        Map<String, List<String>> addedPackageList = new HashMap<>();
        List<String> keyList;
        // An empty value asks for every package of the biz; other values are grouped per key as
        // module names to match. For example, (a,""), (b,"x"), (b,"y") give the base set {a} and
        // the map {b:[x,y]}.
        for (StringPair kp : list) {
            if (TextUtils.isEmpty(kp.value)) {
                addedBaseList.add(kp.key);
            } else {
                if (addedPackageList.containsKey(kp.key)) {
                    keyList = addedPackageList.get(kp.key);
                } else {
                    keyList = new ArrayList<>();
                    addedPackageList.put(kp.key, keyList);
                }
                keyList.add(kp.value);
            }
        }

        List<ReactPackage> packageList = new ArrayList<>();
        // A base key drops its named entries, and each base key adds the whole biz list once.
        for (String moduleName : addedBaseList) {
            addedPackageList.remove(moduleName);

            List<ReactPackage> classList = reactPackagesByBiz.get(biz);
            if (classList != null) {
                packageList.addAll(classList);
            }
        }

        for (Map.Entry<String, List<String>> entry : addedPackageList.entrySet()) {
            List<ReactPackage> classList = reactPackagesByBiz.get(biz);
            if (classList == null) {
                continue;
            }

            // Only NamedReactPackage entries can match, and each is added at most once per key, at
            // the first module name equal to getModuleName.
            for (ReactPackage reactPackage : classList) {
                if (reactPackage instanceof NamedReactPackage) {
                    NamedReactPackage namedReactPackage = (NamedReactPackage) reactPackage;
                    List<String> packages = entry.getValue();
                    for (String moduleName : packages) {
                        if (TextUtils.equals(moduleName, namedReactPackage.getModuleName())) {
                            packageList.add(reactPackage);
                            break;
                        }
                    }
                }
            }
        }

        return packageList;
    }

    /**
     * Returns the shared list itself, so callers see packages added by later loads.
     */
    public static synchronized List<ReactPackage> getGlobalReactPackages() {
        return globalReactPackages;
    }

    private static synchronized Map<String /* tag-name */, String /* tag-value */>
    collectMetricsTags(String biz, String scene, WritableMap data) {
        if (providersByBiz == null || TextUtils.isEmpty(biz) || TextUtils.isEmpty(scene)) return null;

        List<IMRNConfigProvider> providerList = providersByBiz.get(biz);
        if (providerList == null || providerList.size() <= 0) return null;

        Map<String /* tag-name */, String /* tag-value */> allTags = new HashMap<>();

        Map<String, String> tags;
        // Providers run in list order, so a later provider's tag overwrites an earlier one with
        // the same name, and a provider's data-aware tags overwrite its plain ones.
        for (IMRNConfigProvider provider : providerList) {
            if (provider != null && (tags = provider.getBusinessMetricsTag(scene)) != null) {
                allTags.putAll(tags);
            }
            if (provider != null && data != null && (tags = provider.getBusinessMetricsTag(scene, data)) != null) {
                allTags.putAll(tags);
            }
        }

        return allTags;
    }

    /**
     * @param tag moduleName_bizName_sceneName
     */
    public static synchronized Map<String, String> getMetricsTags(String tag) {
        return getMetricsTagsWithMap(tag, null);
    }

    /**
     * Needs exactly three underscore parts: "mod_food_home" gives biz "food" and scene "home",
     * while "mod_food" or "mod_food_home_v2" returns null.
     */
    public static synchronized Map<String, String> getMetricsTagsWithMap(String tag, WritableMap data) {
        if (TextUtils.isEmpty(tag)) return null;

        String[] array = tag.split("_");
        if (array.length != 3) return null;

        return collectMetricsTags(array[1], array[2], data);
    }
}
