/*
 * Builds one NetworkClient per bundle and module pair and keeps it in a static cache, so later
 * calls with the same names reuse it. A new client gets the global module provider's interceptors
 * first. It then gets those of a bundle-specific ModuleProvider found through ServiceMetaLoader.
 * The list is passed to MetricsReporter before NetworkClient.create builds the client.
 */
package com.meituan.android.mrn.network;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.config.ConfigManager2;
import com.meituan.android.mrn.config.StrategyProviderHolder;
import com.meituan.android.mrn.module.ModuleProvider;
import com.meituan.android.mrn.monitor.report.MetricsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ClientFactory {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Keyed by the client name built in getClient; getClient only ever adds entries.
   */
  public static Map<String, NetworkClient> clientCache = new HashMap();

  /**
   * Synchronized, so two threads asking for the same name cannot both miss the cache and build two
   * clients.
   */
  public static synchronized NetworkClient getClient(Context ctx, String bundleName, String moduleName) {
    String clientName;
    Object[] params = new Object[]{ctx, bundleName, moduleName};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(params, (Object)null, redirect, 4999745)) {
      return (NetworkClient)PatchProxy.accessDispatch(params, (Object)null, redirect, 4999745);
    } else {
      // An empty bundle name makes the key the module name alone; otherwise bundle "foo" and
      // module "bar" give "foo_bar".
      if (TextUtils.isEmpty(bundleName)) {
        clientName = moduleName;
      } else {
        clientName = String.format("%s_%s", bundleName, moduleName);
      }

      NetworkClient client = null;
      if (clientCache.containsKey(clientName)) {
        client = clientCache.get(clientName);
      }

      // A cached null value is treated like a miss and replaced.
      if (client == null) {
        List<Interceptor> interceptors = new ArrayList();
        ModuleProvider moduleProvider = ConfigManager2.getInstance().getModuleProvider();
        if (moduleProvider != null && moduleProvider.getInterceptors() != null && moduleProvider.getInterceptors().size() > 0) {
          interceptors.addAll(moduleProvider.getInterceptors());
        }

        if (!TextUtils.isEmpty(bundleName) && ServiceMetaLoader.isLoaded()) {
          List<ModuleProvider> list = ServiceMetaLoader.loadServices(ModuleProvider.class, bundleName);
          if (!CollectionUtils2.isListEmpty(list) && list.get(0) != null) {
            // Only the first service loaded for the bundle contributes interceptors.
            interceptors.addAll(list.get(0).getInterceptors());
          }
        }

        StrategyProviderHolder.getProvider();
        MetricsReporter.getInstance().addInterceptor(interceptors);

        client = NetworkClient.create(ctx, moduleName, interceptors);
        clientCache.put(clientName, client);
      }

      return client;
    }
  }
}
