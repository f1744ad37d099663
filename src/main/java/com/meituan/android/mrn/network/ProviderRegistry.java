/*
 * Finds network providers by group key and by single key. Group entries come from a static map
 * that findProviders only reads. Single providers are loaded through ServiceMetaLoader on first
 * request and then cached. The method is synchronized at class level, which guards both static
 * maps.
 */
package com.meituan.android.mrn.network;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProviderRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static Map<String, NetworkProvider> providers;
    public static Map<String, List<NetworkProvider>> providerGroups;

    static {
        providers = new HashMap();
        providerGroups = new HashMap();
    }

    public static synchronized List<NetworkProvider> findProviders(String providerKey, String groupKey) {
        Object[] params = {providerKey, groupKey};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 9583088)) {
            return (List) PatchProxy.accessDispatch(params, null, redirect, 9583088);
        }
        ArrayList arrayList = new ArrayList();
        // Every group entry whose key equals groupKey is added first; an empty groupKey skips this
        // step.
        if (!TextUtils.isEmpty(groupKey)) {
            Iterator<Map.Entry<String, List<NetworkProvider>>> it = providerGroups.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry<String, List<NetworkProvider>> next = it.next();
                if (groupKey.equals(next.getKey())) {
                    if (next.getValue() != null) {
                        arrayList.addAll(next.getValue());
                    }
                }
            }
        }
        // The keyed provider comes after the group members; a group "g" holding two providers plus
        // key "k" gives a list of three.
        if (!TextUtils.isEmpty(providerKey)) {
            if (providers.containsKey(providerKey)) {
                arrayList.add(providers.get(providerKey));
            } else if (ServiceMetaLoader.isLoaded()) {
                List loadServices = ServiceMetaLoader.loadServices(NetworkProvider.class, providerKey);
                if (loadServices != null && loadServices.size() > 0) {
                    NetworkProvider networkProvider = (NetworkProvider) loadServices.get(0);
                    providers.put(providerKey, networkProvider);
                    arrayList.add(networkProvider);
                }
            }
        }
        return arrayList;
    }
}
